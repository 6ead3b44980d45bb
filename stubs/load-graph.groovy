// Init script of the stand-in graph database: reads the code graph from the GraphML file named
// by the system property `graph` and binds the traversal source `g` that the driver asks for.
def path = System.getProperty("graph")
traversal().withEmbedded(graph).io(path).read().iterate()

def globals = [:]
globals << [g : traversal().withEmbedded(graph)]
