package flowinternal

import java.util.concurrent.CancellationException

// Thrown by a collector to end its own collection early; owner tells whose abort it is.
class FlowAbortedException(@JvmField val owner: Any) : CancellationException("Flow was aborted")
