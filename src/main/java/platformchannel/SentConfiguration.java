package platformchannel;

/** A configuration sent on the settings channel, queued until the peer acknowledges it. */
public final class SentConfiguration {
    public final int generationNumber;

    public SentConfiguration(int generationNumber) {
        this.generationNumber = generationNumber;
    }
}
