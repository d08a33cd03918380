package plugins;

public interface ResultReply extends platformchannel.ChannelResult {
}
