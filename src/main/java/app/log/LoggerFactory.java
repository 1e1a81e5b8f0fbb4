/*
 * Holds a log target, a base tag and a default level, and builds loggers by passing them, with a
 * config and an optional sub-tag, to LogFactory.FACTORY. tag and level are mutable, and later
 * loggers pick up changes to them.
 */
package app.log;

import app.log2.LogFactory;

import java.io.Flushable;

public final class LoggerFactory implements Flushable {
   public final LogTarget target;
   public String tag;
   public int level;

   public LoggerFactory(LogTarget delegate, String tag, int level) {
      super();
      this.target = delegate;
      this.tag = tag;
      this.level = level;
   }

   public static Logger createLogger$default(LoggerFactory factory, LoggerConfig config, String subTag, int level, int mask, Object marker) {
      // Mask bits stand for omitted arguments. Bit 2 clears the sub-tag and bit 4 takes the
      // factory's level. For example, mask 6 uses both defaults.
      if ((mask & 2) != 0) {
         subTag = null;
      }

      if ((mask & 4) != 0) {
         level = factory.level;
      }

      return factory.createLogger(config, subTag, level);
   }

   public final Logger createLogger(LoggerConfig config, String subTag, int level) {
      LogFactory.Factory factory = LogFactory.FACTORY;
      return factory.createLogger(config, this.tag, subTag, level, this.target);
   }

   @Override
   public void flush() {
      LogTarget target = this.target;
      if (target instanceof Flushable) {
         try {
            ((Flushable)target).flush();
         } catch (Throwable ignored) {
            // No logger to log to
         }
      }
   }

   @Override
   public String toString() {
      // For example, this prints Factory[delegate: X; tag: T; level: 3=NAME], where NAME is the
      // level's name in the target's style.
      return "Factory[delegate: " + this.target + "; tag: " + this.tag + "; level: " + this.level + '=' + LogStyle.formatName(this.target.getTraits().getStyle(), this.level, false, 2, null) + ']';
   }

}
