package seasons;

/** An API payload the view models can post; no screen here reads its fields. */
public class SeasonItem {
}
