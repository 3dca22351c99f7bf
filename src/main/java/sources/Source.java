package sources;

/** Where an ObjectPool's items come from. */
public interface Source {
}
