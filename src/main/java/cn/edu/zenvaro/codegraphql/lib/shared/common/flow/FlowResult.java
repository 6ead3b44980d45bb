/*
 * Mutable container for flow query output: a list of source/sink vertex pairs and a list of
 * sources, each with a list of barrier vertices.
 */
package cn.edu.zenvaro.codegraphql.lib.shared.common.flow;

import java.util.ArrayList;
import java.util.List;

import org.apache.tinkerpop.gremlin.structure.Vertex;

public class FlowResult {

    public List<SourceSinkPair> sourceSinkPairs = new ArrayList<>();

    public List<SourceBarriersPair> sourceBarriersPair = new ArrayList<>();

    public record SourceSinkPair(Vertex source, Vertex sink) {
    }

    public record SourceBarriersPair(Vertex source, List<Vertex> barriers) {
    }
}
