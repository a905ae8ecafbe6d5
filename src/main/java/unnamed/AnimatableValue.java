package unnamed;

import java.util.List;

/**
 * View of a callable member: its descriptor, parameter list and static flag.
 */
public interface AnimatableValue {

    BaseKeyframeAnimation getDescriptor();

    List getParameters();

    boolean isStatic();
}
