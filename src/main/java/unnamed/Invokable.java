package unnamed;

public interface Invokable extends Callable2 {
    Object invoke(Object arg);
}
