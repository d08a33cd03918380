package embedding;

/** The engine a holder is bound to; the app hands it in. */
public interface EngineBinding {
}
