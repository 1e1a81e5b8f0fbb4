package app.event;

/**
 * Exposes a Named tag; Transaction2 returns one from getTagInfo.
 */
public interface Tagged {

   Named getTag();
}
