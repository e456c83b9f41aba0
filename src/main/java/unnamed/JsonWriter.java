/*
 * Generator that builds JSON text in its buffer and hands it to its target on close, quoting,
 * escaping, numbering and laying out as its public fields say.
 */
package unnamed;

import static unnamed.GeneratorFeature.*;

import java.io.Closeable;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.math.BigDecimal;

/**
 * Writes JSON into the IoContext buffer through writeStart, writeName, the value writers and
 * writeEnd, tracking nesting as a chain of OutputContext levels. The text goes to the target's
 * writer only on close. setFeatures turns the feature bits into the flags that the writers read.
 * Each writeStart must be paired with a writeEnd, and inside an object each value must follow a
 * writeName.
 */
public final class JsonWriter extends BaseGenerator implements Closeable {
    public SerializedString rootSeparator = GeneratorFactory.DEFAULT_ROOT_SEPARATOR;
    public OutputPrinter prettyPrinter;
    /**
     * Changed only through setFeatures; assigning it directly would leave the derived flags and
     * the detector out of step.
     */
    public int features;
    public int maxUnescapedChar;
    public boolean numbersAsStrings;
    public boolean unquotedFieldNames;
    public boolean hexUpperCase;
    public OutputContext outputContext = new OutputContext(null, false, null);
    final IoContext io;
    final Object codec;
    final OutputTarget target;
    final StringBuilder out;

    public JsonWriter(IoContext io, int features, Object codec, OutputTarget target) {
        this.io = io;
        this.codec = codec;
        this.target = target;
        this.out = io.buffer;
        setFeatures(features);
    }

    public void disable(GeneratorFeature feature) {
        setFeatures(features & ~feature.mask);
    }

    void setFeatures(int f) {
        features = f;
        numbersAsStrings = WRITE_NUMBERS_AS_STRINGS.enabledIn(f);
        // 127 escapes every character above ASCII, while 0 leaves all non-control characters as
        // they are.
        maxUnescapedChar = ESCAPE_NON_ASCII.enabledIn(f) ? 127 : 0;
        unquotedFieldNames = !QUOTE_FIELD_NAMES.enabledIn(f);
        hexUpperCase = WRITE_HEX_UPPER_CASE.enabledIn(f);
        boolean detect = STRICT_DUPLICATE_DETECTION.enabledIn(f);
        // Only the current level gains or loses its detector; levels already open keep theirs.
        if (detect != (outputContext.duplicateDetector != null)) {
            outputContext.duplicateDetector = detect ? new DuplicateDetector(this) : null;
        }
    }

    void writeStart(boolean object) {
        beforeValue();
        OutputContext c = outputContext;
        // A new level gets a fresh detector only when its parent has one, so names are checked per
        // object.
        outputContext = new OutputContext(c, object, c.duplicateDetector == null ? null : new DuplicateDetector(this));
        token(object ? '{' : '[', 0);
    }

    void writeEnd() {
        OutputContext c = outputContext;
        // Passes the entry count so that printers can tell an empty container from a filled one.
        token(c.object ? '}' : ']', c.count);
        outputContext = c.parent;
    }

    void writeName(String name) {
        OutputContext c = outputContext;
        if (c.duplicateDetector != null) {
            c.duplicateDetector.check(name);
        }
        // The count before the increment: the first name (0) gets no separator, and the second (1)
        // gets a comma.
        token(',', c.count++);
        text(name, !unquotedFieldNames);
        token(':', 0);
    }

    void writeString(String s) {
        beforeValue();
        text(s, true);
    }

    void writeLiteral(String s) {
        beforeValue();
        out.append(s);
    }

    void writeNumber(Number n) {
        // With WRITE_BIGDECIMAL_AS_PLAIN, 1E+3 is written as 1000.
        boolean plain = n instanceof BigDecimal && WRITE_BIGDECIMAL_AS_PLAIN.enabledIn(features);
        String s = plain ? ((BigDecimal) n).toPlainString() : n.toString();
        // With numbers as strings, 42 is written as "42".
        if (numbersAsStrings) {
            writeString(s);
        } else {
            writeLiteral(s);
        }
    }

    void beforeValue() {
        OutputContext c = outputContext;
        if (!c.object) {
            // Object values are already separated by their name; array values get commas, and root
            // values get the root separator from the second value on.
            token(c.parent == null ? ' ' : ',', c.count++);
        }
    }

    void text(String s, boolean quoted) {
        if (quoted) out.append('"');
        JsonQuoter.quote(out, s, maxUnescapedChar, hexUpperCase);
        if (quoted) out.append('"');
    }

    void token(char t, int n) {
        if (prettyPrinter != null) {
            prettyPrinter.token(out, t, outputContext.depth, n);
        } else {
            MinimalOutputPrinter.write(out, t, n, rootSeparator == null ? null : rootSeparator.value, OutputPrinter.DEFAULT_SEPARATORS);
        }
    }

    /** Ends open arrays and objects if AUTO_CLOSE_JSON_CONTENT is on, then writes out and closes the target. */
    @Override
    public void close() {
        // Ends open levels from the innermost outwards until only the root remains.
        if (AUTO_CLOSE_JSON_CONTENT.enabledIn(features)) {
            while (outputContext.parent != null) writeEnd();
        }
        // The writer is closed even if appending fails; the buffer is cleared only after the
        // append succeeds, and an IOException is rethrown unchecked.
        try (Writer w = target.writer) {
            w.append(out);
            out.setLength(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
