package unnamed;

/** 同 {@link AdStrategy} */
public interface AdLoadListener extends AdStrategy {
}
