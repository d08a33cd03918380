package extractors;

/** A media container extractor; optional ones come from extensions. */
public interface ContainerExtractor {
}
