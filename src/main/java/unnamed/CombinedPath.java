/*
 * Combines the paths of the contents it takes over into one Path, following the mode and hidden
 * flag in MergePathsData. absorbContent moves each TrimPathContentOwner that comes before this
 * object in a content list into contents, nearest first. getPath then either joins those paths or
 * runs a Path.Op with the first absorbed content as one operand and all later ones merged into the
 * other. The three Path fields are reused buffers that getPath resets on each call, so a returned
 * Path is overwritten by the next call.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Merge paths by adding, subtracting, intersecting, etc.
 */
public final class CombinedPath implements TrimPathContentOwner, GreedyContent {
  public final Path pathContent = new Path();
  public final Path replacedContent = new Path();
  public final Path runningContent = new Path();
  public final MergePathsData mergePaths;
  public final ArrayList<TrimPathContentOwner> contents = new ArrayList<>();

  public CombinedPath(MergePathsData mergePaths) {
    this.mergePaths = mergePaths;
  }

  /**
   * Builds replacedContent from contents index size-1 down to 1, and pathContent from index 0. It
   * then writes the result of pathContent op replacedContent into runningContent. For a
   * ShapeGroup, each child's Path is transformed in place before it is added. The matrix used is
   * the group's animator matrix, or the group's own matrix after it is reset to identity.
   */
  public final void applyOp(Path.Op op) {
    replacedContent.reset();
    pathContent.reset();
    // The loop stops at 1 because index 0 is the base handled below; with contents [a, b, c],
    // replacedContent gets c and then b.
    for (int i = contents.size() - 1; i >= 1; i--) {
      TrimPathContentOwner content = contents.get(i);
      if (content instanceof ShapeGroup) {
        ShapeGroup pathGroup = (ShapeGroup) content;
        List<TrimPathContentOwner> paths = pathGroup.getChildren();
        for (int j = paths.size() - 1; j >= 0; j--) {
          Path path = paths.get(j).getPath();
          Matrix pathMatrix = pathGroup.matrix;
          TransformAnimator matrixAnimation = pathGroup.transformAnimator;
          if (matrixAnimation != null) {
            pathMatrix = matrixAnimation.getMatrix();
          } else {
            pathMatrix.reset();
          }

          path.transform(pathMatrix);

          replacedContent.addPath(path);
        }
      } else {
        replacedContent.addPath(content.getPath());
      }
    }
    // Requires at least one absorbed content; with an empty list, get(0) throws
    // IndexOutOfBoundsException.
    TrimPathContentOwner content = contents.get(0);
    if (content instanceof ShapeGroup) {
      ShapeGroup pathGroup = (ShapeGroup) content;
      List<TrimPathContentOwner> paths = pathGroup.getChildren();
      for (int i = 0; i < paths.size(); i++) {
        Path path = paths.get(i).getPath();
        Matrix pathMatrix = pathGroup.matrix;
        TransformAnimator matrixAnimation = pathGroup.transformAnimator;
        if (matrixAnimation != null) {
          pathMatrix = matrixAnimation.getMatrix();
        } else {
          pathMatrix.reset();
        }
        path.transform(pathMatrix);
        pathContent.addPath(path);
      }
    } else {
      // set copies the path instead of adding to it, so pathContent holds exactly that one path.
      pathContent.set(content.getPath());
    }
    runningContent.op(pathContent, replacedContent, op);
  }

  @Override
  public final void absorbContent(ListIterator iterator) {
    Object contentBefore = null;
    // Skip back past this content.
    while (iterator.hasPrevious() && contentBefore != this) {
      contentBefore = iterator.previous();
    }
    // Take over every preceding path content and remove it from the list.
    while (iterator.hasPrevious()) {
      Content previous = (Content) iterator.previous();
      if (previous instanceof TrimPathContentOwner) {
        contents.add((TrimPathContentOwner) previous);
        iterator.remove();
      }
    }
  }

  @Override
  public final void resolveGeometry(List rawResults, List matchedResults) {
    for (int i = 0; i < contents.size(); i++) {
      contents.get(i).resolveGeometry(rawResults, matchedResults);
    }
  }

  @Override
  public final Path getPath() {
    // Reset first, so a hidden merge returns an empty path rather than the previous result.
    runningContent.reset();
    if (mergePaths.hidden) {
      return runningContent;
    }
    // The value from MiscUtils3.decrementChecked picks the behaviour: 0 joins all paths without a
    // boolean op, and 1 to 4 map to union, reverse difference, intersect and xor. Any other value
    // returns the empty path.
    switch (MiscUtils3.decrementChecked(mergePaths.mode)) {
      case 0:
        for (int i = 0; i < contents.size(); i++) {
          runningContent.addPath(contents.get(i).getPath());
        }
        break;
      case 1:
        applyOp(Path.Op.UNION);
        break;
      case 2:
        applyOp(Path.Op.REVERSE_DIFFERENCE);
        break;
      case 3:
        applyOp(Path.Op.INTERSECT);
        break;
      case 4:
        applyOp(Path.Op.XOR);
        break;
      default:
    }
    return runningContent;
  }
}
