/*
 * Turns a log call's message, format arguments and throwable into one string for a logger config.
 * buildLogMessage formats through formatFinal and formatWithArgs: the message is resolved by
 * stringify, arguments are wrapped by convertArgs when a ValueFormatter matches,
 * java.util.Formatter fills them in, and the config's error handler may rewrite the result.
 * describeThrowable then appends the throwable text. Converter lookups walk superclasses and
 * non-platform interfaces and are cached in the converters map. Throwable summaries are cached in
 * a weak map that is cleared once it holds more than 16 entries.
 */
package app.log2;

import app.log.LoggerConfig;
import app.log.ThresholdSource;
import app.log.ValueFormatter;

import android.content.Context;
import android.content.res.Resources;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Formatter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class MessageFormatter {
	/**
	 * Starts as a copy of the config's formatters. findConverter adds entries to it, including
	 * null values that mark classes with no converter.
	 */
	public final LinkedHashMap<Class<?>, ValueFormatter> converters;
	public final LoggerConfig loggerConfig;
	public final Leveler resolver;
	/**
	 * Weak keys let cached throwables be garbage-collected.
	 */
	public final WeakHashMap<Throwable, String> throwableCache;

	public MessageFormatter(LoggerConfig loggerConfig0, Leveler resolver0) {
		this.loggerConfig = loggerConfig0;
		this.resolver = resolver0;
		Map map0 = loggerConfig0.getFormatters();
		// The map is copied so that cached lookups never change the config's own map.
		this.converters = map0 == null || map0.isEmpty() ? new LinkedHashMap() : new LinkedHashMap(this.loggerConfig.getFormatters());
		this.throwableCache = new WeakHashMap();
	}

	public static String stringify$default(MessageFormatter messageFormatter0, String s, Object object0, boolean z, int v, Object object1) {
		if((v & 4) != 0) {
			z = true;
		}
		return messageFormatter0.stringify(s, object0, z);
	}

	/**
	 * A ThresholdSource is dropped (null) when the config rejects its min level or when its max
	 * level is below the config's max level. Any other object passes through unchanged.
	 */
	public final Object filterByLevel(int v, Object object0) {
		if(object0 instanceof ThresholdSource) {
			Number number0 = ((ThresholdSource)object0).getMinLevel();
			if(number0 != null && !this.loggerConfig.isLoggable(number0.intValue(), this.resolver)) {
				return null;
			}
			Integer integer0 = ((ThresholdSource)object0).getMaxLevel();
			if(integer0 != null && integer0.intValue() < this.loggerConfig.getMaxLevel().intValue()) {
				return null;
			}
		}
		return object0;
	}

	public final String buildLogMessage(int v, String s, Object object0, Throwable throwable0, Object... arr_object) {
		if(throwable0 == null) {
			return this.formatFinal(v, s, object0, Arrays.copyOf(arr_object, arr_object.length));
		}
		boolean z = false;
		// The message counts as empty when it is null, or when it is a CharSequence for which
		// StringsKt.isBlank holds.
		boolean z1 = object0 == null || object0 instanceof CharSequence && kotlin.text.StringsKt.isBlank(((CharSequence)object0)) ? true : false;
		if(this.filterByLevel(v, throwable0) != null) {
			z = true;
		}
		if(z1) {
			return z ? this.describeThrowable(v, s, throwable0, false) : "";
		}
		String s1 = this.formatFinal(v, s, object0, Arrays.copyOf(arr_object, arr_object.length));
		return z ? s1 + this.describeThrowable(v, s, throwable0, true) : s1;
	}

	public final String formatWithArgs(int v, String s, Object object0, Object... arr_object) {
		// Mask 4 makes stringify$default use true, so a null message reads "null".
		String s1 = MessageFormatter.stringify$default(this, s, object0, false, 4, null);
		if(arr_object.length == 0) {
			return s1;
		}
		Object[] arr_object1 = this.convertArgs(v, s, Arrays.copyOf(arr_object, arr_object.length));
		try {
			return new Formatter(this.loggerConfig.getLocale()).format(s1, Arrays.copyOf(arr_object1, arr_object1.length)).toString();
		}
		catch(Throwable throwable0) {
			// Mask 8 logs the failure at level 2. When the config's max level is above 0, the raw
			// message is returned. Otherwise the raw arguments are appended in braces: message
			// "n=%d" with argument "x" gives "n=%d {x}".
			LogHelper.logWithDefaults$default(s, "Message format failed: \'" + s1 + '\'', throwable0, 0, arr_object1, 8, null);
			if(this.loggerConfig.getMaxLevel().intValue() > 0) {
				return s1;
			}
			String s2 = s1 + " {";
			int v2 = 0;
			for(int v1 = arr_object.length; v2 < v1; ++v2) {
				try {
					if(v2 > 0) {
						s2 = s2 + ", ";
					}
					// Each argument's toString is guarded, so a failing one shows as "<exception>"
					// and the others still appear.
					s2 += arr_object[v2];
				}
				catch(Throwable throwable1) {
					LogHelper.logWithDefaults$default(s, "Argument toString failed", throwable1, 0, arr_object, 8, null);
					s2 = s2 + "<exception>";
				}
			}
			return s2 + "}";
		}
	}

	public final String describeThrowable(int v, String s, Throwable throwable0, boolean z) {
		String s2;
		// A throwable seen before returns its stored summary, which ends in "[logged at …]",
		// instead of a new stack trace. With z set, the summary is preceded by a newline.
		String s1 = (String)this.throwableCache.get(throwable0);
		if(s1 != null) {
			return z ? "\n" + s1 : s1;
		}
		if(this.throwableCache.size() > 16) {
			this.throwableCache.clear();
		}
		String s3 = throwable0.toString();
		ValueFormatter converter0 = this.findConverter(throwable0.getClass());
		if(converter0 != null) {
			// The converter's text replaces toString only when it is non-null.
			String s4 = LogHelper.formatValue(converter0, this.loggerConfig.getLocale(), this.resolver, throwable0, v, s, true, null);
			s2 = s4 == null ? s3 : s4;
		}
		else {
			s2 = s3;
		}
		this.throwableCache.put(throwable0, s2 + " [logged at " + System.currentTimeMillis() + "]");
		StringWriter stringWriter0 = new StringWriter();
		PrintWriter writer = new PrintWriter(stringWriter0, false);
		if(z) {
			writer.print(" \n");
		}
		// The converter's text is printed only when it differs from toString, because
		// printStackTrace already begins with toString.
		if(!kotlin.jvm.internal.Intrinsics.areEqual(s2, s3)) {
			writer.print(s2);
			if(z) {
				writer.print("\n");
			}
			else {
				writer.print(": ");
			}
		}
		throwable0.printStackTrace(writer);
		writer.close();
		return stringWriter0.toString();
	}

	// Integers are read as string resource ids; other values go through toString()
	public final String stringify(String s, Object object0, boolean z) {
		// Integers are looked up as string resources. Without an application context or resources,
		// the number is printed as text. A missing resource gives "<id>", such as "<123>". A null
		// value or blank text gives "null" when z is set, and "" otherwise. A failing toString is
		// logged and gives "".
		String s1 = "null";
		if(object0 == null) {
			if(z) {
				return s1;
			}
			return "";
		}
		if(object0 instanceof Integer) {
			try {
				Context context0 = this.loggerConfig.getApplication();
				if(context0 != null) {
					Resources resources0 = context0.getResources();
					if(resources0 != null) {
						s1 = resources0.getString(((Number)object0).intValue());
						if(s1 != null) {
							return s1;
						}
					}
				}
				return String.valueOf(object0);
			}
			catch(Resources.NotFoundException notFoundException0) {
				LogHelper.logWithDefaults$default(s, "Message resolve failed", notFoundException0, 0, new Integer[]{((Integer)object0)}, 8, null);
				return "<" + object0 + ">";
			}
		}
		try {
			String s2 = object0.toString();
			if(s2 != null && !kotlin.text.StringsKt.isBlank(s2)) {
				return s2;
			}
			if(z) {
				return s1;
			}
		}
		catch(Throwable throwable0) {
			LogHelper.logWithDefaults$default(s, "Message toString failed", throwable0, 0, new Object[]{object0}, 8, null);
		}
		return "";
	}

	public final String formatRecord(PointsSummary logRecord0, Object object0, Throwable throwable0, Object... arr_object) {
		return this.buildLogMessage(logRecord0.getLevel(), logRecord0.getTag(), object0, throwable0, Arrays.copyOf(arr_object, arr_object.length));
	}

	public final ValueFormatter findConverter(Class<?> class0) {
		// A converter found for a class that is already a key is returned as it is. Any other
		// result, null included, is stored under the class so the next lookup ends at the first
		// step.
		Object object0 = this.findConverterInHierarchy(class0).component1();
		if(object0 != null && this.converters.containsKey(class0)) {
			return (ValueFormatter)object0;
		}
		this.converters.put(class0, ((ValueFormatter)object0));
		return (ValueFormatter)object0;
	}

	/**
	 * Arguments filtered out by level become null. With no converters, arguments pass unchanged.
	 * An array becomes a list, so {foo} is looked up by foo's class. Matched arguments are wrapped
	 * in ConvertedArgument together with the resolver, level and tag.
	 */
	public final Object[] convertArgs(int v, String s, Object... arr_object) {
		Object[] arr_object1 = new Object[arr_object.length];
		int v1 = arr_object.length;
		for(int v2 = 0; v2 < v1; ++v2) {
			Object object0 = this.filterByLevel(v, arr_object[v2]);
			if(object0 == null) {
				arr_object1[v2] = null;
			}
			else if(this.converters.isEmpty()) {
				arr_object1[v2] = object0;
			}
			else {
				if(object0 instanceof Object[]) {
					object0 = kotlin.collections.ArraysKt.asList(((Object[])object0));
				}
				// A collection is looked up by the class of the element CollectionsKt.firstOrNull returns, or by
				// its own class when that is null.
				Object object1 = object0 instanceof Collection ? kotlin.collections.CollectionsKt.firstOrNull(((Iterable)object0)) : null;
				Class class0 = object1 == null ? null : object1.getClass();
				if(class0 == null) {
					class0 = object0.getClass();
				}
				ValueFormatter valueFormatter0 = this.findConverter(class0);
				arr_object1[v2] = valueFormatter0 == null ? object0 : new ConvertedArgument(this.resolver, v, s, valueFormatter0, object0);
			}
		}
		return arr_object1;
	}

	// Walks the superclasses and their non-platform interfaces; the flag tells whether the class was registered
	public final kotlin.Pair<ValueFormatter, Boolean> findConverterInHierarchy(Class<?> class0) {
		// The walk stops at Object. A key mapped to null returns (null, true), meaning known with
		// no converter, and that ends the search. Each class's interfaces are searched depth-first
		// before its superclass.
		while(class0 != null && !kotlin.jvm.internal.Intrinsics.areEqual(Object.class, class0)) {
			ValueFormatter valueFormatter0 = (ValueFormatter)this.converters.get(class0);
			if(valueFormatter0 != null) {
				return kotlin.TuplesKt.to(valueFormatter0, Boolean.TRUE);
			}
			if(this.converters.containsKey(class0)) {
				return kotlin.TuplesKt.to(null, Boolean.TRUE);
			}
			ArrayList arrayList0 = new ArrayList();
			for(Class class1: class0.getInterfaces()) {
				// Interfaces whose names pass StringsKt.startsWith for "java", "android" or "kotlin" are
				// skipped.
				if(!kotlin.text.StringsKt.startsWith(class1.getName(), "java", false) && !kotlin.text.StringsKt.startsWith(class1.getName(), "android", false) && !kotlin.text.StringsKt.startsWith(class1.getName(), "kotlin", false)) {
					arrayList0.add(class1);
				}
			}
			for(Object object1: arrayList0) {
				kotlin.Pair<ValueFormatter, Boolean> pair20 = this.findConverterInHierarchy(((Class)object1));
				if(pair20.getSecond().booleanValue()) {
					return pair20;
				}
			}
			class0 = class0.getSuperclass();
		}
		return kotlin.TuplesKt.to(null, Boolean.FALSE);
	}

	public final String formatFinal(int v, String s, Object object0, Object... arr_object) {
		String s1 = this.formatWithArgs(v, s, object0, Arrays.copyOf(arr_object, arr_object.length));
		// The config's error handler may rewrite the text. A null return keeps the text as it was.
		kotlin.jvm.functions.Function2<LoggerConfig, String, String> function20 = this.loggerConfig.getErrorHandler();
		if(function20 != null) {
			String s2 = function20.invoke(this.loggerConfig, s1);
			if(s2 != null) {
				s1 = s2;
			}
		}
		return s1;
	}

	@Override
	public String toString() {
		return "Formatter[" + System.identityHashCode(this) + "; converters: " + this.converters.size() + ']';
	}
}
