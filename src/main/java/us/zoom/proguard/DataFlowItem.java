package us.zoom.proguard;

/** A row a data flow adapter (us.zoom.zmsg.dataflow.DataFlowHelper) makes of one of its data items. */
public interface DataFlowItem {
}
