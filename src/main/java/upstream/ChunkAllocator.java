package upstream;

/** The memory allocator a LoadController's loads share. */
public final class ChunkAllocator {
}
