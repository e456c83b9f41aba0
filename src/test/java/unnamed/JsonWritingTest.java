package unnamed;

import static org.junit.Assert.*;
import static unnamed.GeneratorFeature.*;

import java.io.*;
import java.math.BigDecimal;
import java.util.*;
import org.junit.Test;

public class JsonWritingTest {
    static class Out extends StringWriter {
        boolean closed;

        @Override
        public void close() {
            closed = true;
        }
    }

    static class Res extends OutputValue implements Closeable {
        boolean closed;

        Res(Object v) {
            super(v);
        }

        @Override
        public void close() {
            closed = true;
        }
    }

    final MapperCore core = new MapperCore();
    final WriterConfig cfg = new WriterConfig();
    Out out;

    String write(Object v) {
        out = new Out();
        ObjectWriterBinding b = new ObjectWriterBinding(core, cfg);
        b.serialize(b.createGenerator(new OutputTarget(out)), v instanceof Res ? (Res) v : new OutputValue(v));
        return out.toString();
    }

    @Test
    public void mapWrittenPlainAndIndented() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("a", List.of(1, true));
        m.put("b", null);
        m.put("c", Map.of("d", "é\""));
        assertEquals("{\"a\":[1,true],\"b\":null,\"c\":{\"d\":\"é\\\"\"}}", write(m));
        cfg.featureFlags = WriteFeature.INDENT_OUTPUT.mask;
        assertEquals("{\n  \"a\": [\n    1,\n    true\n  ],\n  \"b\": null,\n  \"c\": {\n    \"d\": \"é\\\"\"\n  }\n}", write(m));
        assertTrue(out.closed);
    }

    @Test
    public void closeableValueClosedAfterWriting() {
        cfg.featureFlags = WriteFeature.CLOSE_CLOSEABLE.mask;
        Res r = new Res(List.of());
        assertEquals("[]", write(r));
        assertTrue(r.closed && out.closed);
    }

    @Test
    public void failingValueClosesGeneratorAndReachesCaller() {
        assertThrows(IllegalArgumentException.class, () -> write(List.of(1, new Object())));
        assertEquals("[1", out.toString());
        assertTrue(out.closed);
        cfg.featureFlags = WriteFeature.CLOSE_CLOSEABLE.mask;
        Res r = new Res(List.of(new Object()));
        assertThrows(IllegalArgumentException.class, () -> write(r));
        assertTrue(r.closed && out.closed);
    }

    @Test
    public void quotedCharsComputedOnce() {
        SerializedString s = new SerializedString("a\"\\\n\t\u0001é");
        char[] c = s.getChars();
        assertEquals("a\\\"\\\\\\n\\t\\u0001é", new String(c));
        assertSame(c, s.getChars());
    }

    @Test
    public void oneStringParameterCandidateNeedsProperties() throws Exception {
        AnnotatedCreator str = new AnnotatedCreator(String.class.getConstructor(String.class));
        ReadablePropertyFilter f = new ReadablePropertyFilter();
        assertFalse(f.test(new CreatorCandidate(str, CreatorMode.DEFAULT)));
        assertFalse(f.test(new CreatorCandidate(str, CreatorMode.DELEGATING)));
        assertTrue(f.test(new CreatorCandidate(str, CreatorMode.PROPERTIES)));
        assertTrue(f.test(new CreatorCandidate(new AnnotatedCreator(StringBuilder.class.getConstructor(int.class)), CreatorMode.DEFAULT)));
        assertTrue(f.test(new CreatorCandidate(new AnnotatedCreator(Object.class.getConstructor()), CreatorMode.DEFAULT)));
    }

    @Test
    public void generatorSettingsShowInText() {
        GeneratorFactory f = core.generatorFactory;
        f.generatorFeatures |= WRITE_NUMBERS_AS_STRINGS.mask | ESCAPE_NON_ASCII.mask;
        assertEquals("[\"1\",\"1E+3\",\"\u007f\\u00E9\"]", write(List.of(1, new BigDecimal("1E+3"), "\u007fé")));
        f.generatorFeatures = ESCAPE_NON_ASCII.mask;
        assertEquals("{a:\"\\u00e9\"}", write(Map.of("a", "é")));
        f.generatorFeatures = STRICT_DUPLICATE_DETECTION.mask;
        cfg.featureFlags = WriteFeature.WRITE_BIGDECIMAL_AS_PLAIN.mask;
        Map<String, Integer> dup = new AbstractMap<>() {
            public Set<Entry<String, Integer>> entrySet() {
                return new LinkedHashSet<>(List.of(Map.entry("a", 1), Map.entry("a", 2)));
            }
        };
        assertThrows(IllegalStateException.class, () -> write(List.of(new BigDecimal("1E+3"), Map.of("a", Map.of("a", 1)), dup)));
        assertEquals("[1000,{a:{a:1}},{a:1", out.toString());
    }
}
