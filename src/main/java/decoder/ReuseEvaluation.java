package decoder;

/** Whether a decoder could be reused for a new format. */
public final class ReuseEvaluation {
}
