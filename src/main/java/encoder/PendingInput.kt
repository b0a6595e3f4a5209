package encoder

/** A request for an input buffer that the encoder has not answered yet. */
class PendingInput
