package platformchannel;

public interface ReplyingResult extends channels.CallResult {
}
