/*
 * Writes one value through its serializer factory. The base provider and config carry nothing
 * this writer needs yet.
 */
package unnamed;

public final class SerializerProviderImpl {
    final SerializerFactoryImpl factory;

    public SerializerProviderImpl(SerializerProviderImpl base, WriterConfig config, SerializerFactoryImpl factory) {
        this.factory = factory;
    }

    public void serializeValue(JsonWriter generator, OutputValue value) {
        factory.write(generator, value == null ? null : value.value);
    }
}
