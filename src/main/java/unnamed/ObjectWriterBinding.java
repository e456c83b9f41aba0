/*
 * Builds JSON generators for an output target and writes one value through them, taking the
 * generator factory, serializer provider and serializer factory from a MapperCore at construction.
 * createGenerator applies the root separator, the indent and plain-BigDecimal settings from the
 * WriterConfig, and then the pretty-printer override. serialize then writes the value with a fresh
 * provider and closes the generator on every path. When the config asks for it, serialize also
 * closes the value itself if it is Closeable. On failure it closes the generator and passes the
 * error on.
 */
package unnamed;

import java.io.Closeable;
import java.io.Serializable;

public final class ObjectWriterBinding implements Serializable {
    public final GeneratorFactory generatorFactory;
    public final WriterConfig config;
    public final WriterSettings settings;
    public final SerializerProviderImpl serializerProvider;
    public final SerializerFactoryImpl serializerFactory;

    // Marker printer: when configured, the generator gets no pretty printer at all
    public static final MinimalOutputPrinter DEFAULT_PRINTER;
    static {
        // The marker printer takes the default root separator and default separators, so it is a
        // full printer object even though selecting it removes pretty printing.
        String lineSeparator = OutputPrinter.DEFAULT_ROOT_SEPARATOR.value;
        MinimalOutputPrinter printer = new MinimalOutputPrinter();
        printer.rootSeparator = lineSeparator;
        printer.separators = OutputPrinter.DEFAULT_SEPARATORS;
        DEFAULT_PRINTER = printer;
    }

    public ObjectWriterBinding(MapperCore mapper, WriterConfig config) {
        this.config = config;
        this.serializerProvider = mapper.serializerProvider;
        this.serializerFactory = mapper.serializerFactory;
        this.generatorFactory = mapper.generatorFactory;
        // Always EMPTY here, so the override in createGenerator depends only on that shared
        // instance's printer.
        this.settings = WriterSettings.EMPTY;
    }

    public final void serialize(JsonWriter generator, OutputValue value) {
        // Both conditions must hold: the CLOSE_CLOSEABLE feature on its own does nothing for a
        // value that is not Closeable.
        boolean closeable = config.isEnabled(WriteFeature.CLOSE_CLOSEABLE) && value instanceof Closeable;
        if (closeable) {
            Closeable toClose = (Closeable) value;
            try {
                // Each call builds its own SerializerProviderImpl from the shared base provider,
                // config and serializer factory.
                new SerializerProviderImpl(this.serializerProvider, this.config, this.serializerFactory).serializeValue(generator, value);
            } catch (Exception failure) {
                FailureUtil.closeAndRethrow(generator, toClose, failure);
                // not reached: closeAndRethrow always throws
                throw null;
            }
            try {
                // The value is closed only after serialization succeeds, and before the generator
                // is closed.
                toClose.close();
            } catch (Exception failure) {
                // The closeable is passed as null because its own close has already failed.
                FailureUtil.closeAndRethrow(generator, null, failure);
                throw null;
            }
            generator.close();
            return;
        }
        try {
            new SerializerProviderImpl(this.serializerProvider, this.config, this.serializerFactory).serializeValue(generator, value);
        } catch (Exception failure) {
            // The feature is turned off before the close that follows a failure.
            generator.disable(GeneratorFeature.AUTO_CLOSE_JSON_CONTENT);
            try {
                generator.close();
            } catch (Exception closeFailure) {
                // A failure while closing is attached to the original exception as suppressed, so
                // the original is still the one that is thrown.
                failure.addSuppressed(closeFailure);
            }
            FailureUtil.throwIfIoException(failure);
            FailureUtil.throwIfRuntimeException(failure);
            // Anything that is neither rethrown as is above nor a RuntimeException ends up wrapped
            // in an unchecked RuntimeException.
            throw new RuntimeException(failure);
        }
        generator.close();
    }

    public final JsonWriter createGenerator(OutputTarget output) {
        final GeneratorFactory factory = this.generatorFactory;
        SourceReference source = new SourceReference(output, true);
        // The SourceReference is built with true and the IoContext with false, pairing the output
        // target with the factory's constraints and buffer recycler.
        IoContext ioContext = new IoContext(factory.constraints, factory.recycler(), source, false);
        JsonWriter generator = new JsonWriter(ioContext, factory.generatorFeatures, factory.codec, output);

        SerializedString rootSep = factory.rootSeparator;
        // The test is by identity, so only a separator object other than the factory default is
        // copied onto the generator.
        if (rootSep != GeneratorFactory.DEFAULT_ROOT_SEPARATOR) {
            generator.rootSeparator = rootSep;
        }

        int configFeatures = config.featureFlags;
        // Indentation from the config applies only when the generator does not already have a
        // pretty printer. A configured default printer is replaced by a new instance built from
        // it.
        if ((WriteFeature.INDENT_OUTPUT.mask & configFeatures) != 0 && generator.prettyPrinter == null) {
            IndentingPrinter prettyPrinter = config.defaultPrettyPrinter;
            if (prettyPrinter != null) {
                generator.prettyPrinter = new IndentingPrinter(prettyPrinter);
            }
        }

        boolean useBigDecimalAsPlain = (configFeatures & WriteFeature.WRITE_BIGDECIMAL_AS_PLAIN.mask) != 0;
        if (useBigDecimalAsPlain) {
            int mask = GeneratorFeature.WRITE_BIGDECIMAL_AS_PLAIN.mask;
            int oldFeatures = generator.features;
            // For example, old 0b0011 with mask 0b1000 gives 0b1011, so changed is 0b1000.
            int newFeatures = oldFeatures | mask;
            int changed = oldFeatures ^ newFeatures;
            if (changed != 0) {
                generator.features = newFeatures;
                // Derived fields are recomputed only when a changed bit falls in DERIVED_FEATURES;
                // a change outside that set skips this block.
                if ((BaseGenerator.DERIVED_FEATURES & changed) != 0) {
                    generator.numbersAsStrings = GeneratorFeature.WRITE_NUMBERS_AS_STRINGS.enabledIn(newFeatures);
                    GeneratorFeature escapeNonAscii = GeneratorFeature.ESCAPE_NON_ASCII;
                    if (escapeNonAscii.enabledIn(changed)) {
                        if (escapeNonAscii.enabledIn(newFeatures)) {
                            // 127 is the top of the ASCII range; 0 is used when the feature is
                            // off.
                            generator.maxUnescapedChar = 127;
                        } else {
                            generator.maxUnescapedChar = 0;
                        }
                    }
                    GeneratorFeature strictDuplicates = GeneratorFeature.STRICT_DUPLICATE_DETECTION;
                    if (strictDuplicates.enabledIn(changed)) {
                        boolean detect = strictDuplicates.enabledIn(newFeatures);
                        OutputContext context = generator.outputContext;
                        if (detect) {
                            // An existing detector is kept, so turning detection on again does not
                            // reset its state.
                            if (context.duplicateDetector == null) {
                                context.duplicateDetector = new DuplicateDetector(generator);
                                generator.outputContext = context;
                            }
                        } else {
                            context.duplicateDetector = null;
                            generator.outputContext = context;
                        }
                    }
                }
                // These two flags are refreshed whenever any bit changed, not only derived ones.
                generator.unquotedFieldNames = !GeneratorFeature.QUOTE_FIELD_NAMES.enabledIn(newFeatures);
                generator.hexUpperCase = GeneratorFeature.WRITE_HEX_UPPER_CASE.enabledIn(newFeatures);
            }
        }

        // This override is applied last, so it wins over the indent-based printer chosen above.
        OutputPrinter pp = this.settings.prettyPrinter;
        if (pp != null) {
            if (pp == DEFAULT_PRINTER) {
                generator.prettyPrinter = null;
            } else {
                if (pp instanceof IndentingPrinter) {
                    IndentingPrinter indenting = (IndentingPrinter) pp;
                    // An IndentingPrinter is replaced by a new instance built from it, so the
                    // generator does not receive the configured instance itself.
                    pp = new IndentingPrinter(indenting);
                }
                generator.prettyPrinter = pp;
            }
        }
        return generator;
    }
}
