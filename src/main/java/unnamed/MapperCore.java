/*
 * The shared parts an ObjectWriterBinding takes: generator factory, base serializer provider and
 * serializer factory.
 */
package unnamed;

public final class MapperCore {
    public final GeneratorFactory generatorFactory = new GeneratorFactory();
    public final SerializerFactoryImpl serializerFactory = new SerializerFactoryImpl();
    public final SerializerProviderImpl serializerProvider = new SerializerProviderImpl(null, null, serializerFactory);
}
