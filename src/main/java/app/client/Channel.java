package app.client;

/**
 * Base of the channels a request can go through (BaseChannel).
 */
public class Channel {
}
