/*
 * Static character-stream helpers. The copy path runs copyStream → copyToInt → copyToLong →
 * copyWithBuffer, moving text through an 8192-char buffer. readToString decodes a stream into a
 * String, and writeString encodes a String onto a stream. None of these methods close the streams
 * they are given.
 */
package app.io;

import app.text3.StringBuilderWriter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;

public class IoUtils {
	
	public static final String LINE_SEPARATOR;
	public static final char DIRECTORY_SEPARATOR;
	private static final byte[] EMPTY_BYTES = new byte[0];

	static {
		DIRECTORY_SEPARATOR = File.separatorChar;
		// Takes the line separator from what PrintWriter writes
		try (StringBuilderWriter sbw = new StringBuilderWriter(4)) {
			try (PrintWriter writer = new PrintWriter(sbw)) {
				writer.println();
				LINE_SEPARATOR = sbw.toString();
			}
		}
	}

	public static int copyToInt(Reader input, Writer output) throws IOException {
		long count = copyToLong(input, output);
		// Counts above Integer.MAX_VALUE come back as -1. A copy of 3,000,000,000 chars returns
		// -1, while 2,147,483,647 still fits.
		return (count > 2147483647L) ? -1 : (int) count;
	}

	public static void copyStream(InputStream input, Writer output, Charset encoding) throws IOException {
		encoding = CharsetUtils.orDefault(encoding);
		InputStreamReader in = new InputStreamReader(input, encoding);
		copyToInt(in, output);
	}

	public static long copyToLong(Reader input, Writer output) throws IOException {
		return (long) copyWithBuffer(input, output, new char[8 * 1024]);
	}

	public static long copyWithBuffer(Reader input, Writer output, char[] buffer) throws IOException {
		long count = 0;
		int n = 0;
		// Loops until read returns -1 at end of input. Each chunk of n chars is written, then
		// added to a long count.
		while (-1 != (n = input.read(buffer))) {
			output.write(buffer, 0, n);
			count += n;
		}
		return count;
	}

	public static String readToString(InputStream input, Charset encoding) throws IOException {
		try (StringBuilderWriter sbw = new StringBuilderWriter()) {
			copyStream(input, sbw, encoding);
			return sbw.toString();
		}
	}

	public static void writeString(String str, OutputStream out, Charset charset) throws IOException {
		if (str != null) {
			charset = CharsetUtils.orDefault(charset);
			// A null string writes nothing. Otherwise the whole encoded array goes out in one
			// write, with no flush.
			out.write(str.getBytes(charset));
		}
	}
	
}
