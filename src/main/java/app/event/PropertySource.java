/*
 * Item2 that looks up a Property by its string key.
 */
package app.event;

public interface PropertySource extends Item2 {

   Property findProperty(String str);
}
