package pooling;

/** An item an ObjectPool can hand out again. */
public interface Poolable {
}
