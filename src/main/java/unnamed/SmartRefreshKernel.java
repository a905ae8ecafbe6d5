package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * The pull-to-refresh library's own kernel (SmartRefreshLayout 1.x), compiled into the app and
 * moved here from ActionDispatcher2, whose kind 27 object it was. It reads and writes the
 * library's private fields under their shortened names (G0, A0, B0, c ...), which no build of the
 * library exposes, so this file can't compile and stays out of the build (README). The app's
 * pull-to-refresh runs through stubs/com/scwang/smartrefresh/layout/SmartRefreshLayout.java.
 */
final class SmartRefreshKernel {

   public Object target;

   public ValueAnimator createSpinnerAnimator(int offset) {
      SmartRefreshLayout layout = (SmartRefreshLayout)this.target;
      return layout.g(offset, 0, layout.z, layout.g);
   }

   public void setSpinnerState(RefreshInternal internal, int color) {
      SmartRefreshLayout layout = (SmartRefreshLayout)this.target;
      // The Paint is allocated only once a nonzero color is set. A part that is neither A0 nor B0
      // leaves both colors unchanged.
      if (layout.D0 == null && color != 0) {
         layout.D0 = new Paint();
      }

      if (internal.equals(layout.A0)) {
         layout.J0 = color;
      } else if (internal.equals(layout.B0)) {
         layout.K0 = color;
      }

   }

   public void moveSpinner(int spinner, boolean isDragging) {
      SmartRefreshLayout layout = (SmartRefreshLayout)this.target;
      ActionDispatcher2 kernel = layout.F0;
      // An unchanged value returns early unless A0 or B0 reports e().
      if (layout.c == spinner) {
         RefreshInternal header = layout.A0;
         if (header == null || !header.e()) {
            RefreshFooter footer = layout.B0;
            if (footer == null || !((InternalAbstract)footer).e()) {
               return;
            }
         }
      }

      int oldSpinner = layout.c;
      layout.c = spinner;
      if (isDragging) {
         RefreshState viceState = layout.H0;
         if (viceState.e || viceState.f) {
            if (spinner > layout.q0 * layout.y0) {
               if (layout.G0 != RefreshState.ReleaseToTwoLevel) {
                  kernel.transitionState(RefreshState.ReleaseToRefresh);
               }
            } else if (-spinner > layout.s0 * layout.z0 && !layout.e0) {
               kernel.transitionState(RefreshState.ReleaseToLoad);
            } else if (spinner < 0 && !layout.e0) {
               kernel.transitionState(RefreshState.PullUpToLoad);
            } else if (spinner > 0) {
               kernel.transitionState(RefreshState.PullDownToRefresh);
            }
         }
      }

      RefreshContent content = layout.C0;
      SpinnerStyle translateStyle = SpinnerStyle.d;
      if (content != null) {
         int offset;
         boolean moved;
         if (spinner >= 0) {
            RefreshHeader refreshHeader = layout.A0;
            if (refreshHeader != null) {
               if (layout.n(layout.I, refreshHeader)) {
                  offset = spinner;
                  moved = true;
               } else if (oldSpinner >= 0) {
                  offset = 0;
                  moved = false;
               } else {
                  offset = 0;
                  moved = true;
               }
            } else {
               offset = 0;
               moved = false;
            }
         } else {
            offset = 0;
            moved = false;
         }

         if (spinner <= 0) {
            RefreshFooter refreshFooter = layout.B0;
            if (refreshFooter != null) {
               if (layout.n(layout.J, refreshFooter)) {
                  offset = spinner;
                  moved = true;
               } else if (oldSpinner > 0) {
                  offset = 0;
                  moved = true;
               }
            }
         }

         if (moved) {
            layout.C0.d(offset, layout.s, layout.t);
            if (layout.e0 && layout.f0 && layout.K) {
               RefreshInternal footerInternal = layout.B0;
               if (footerInternal != null && footerInternal.getSpinnerStyle() == translateStyle && layout.m(layout.F)) {
                  layout.B0.getView().setTranslationY((float)Math.max(0, offset));
               }
            }

            SpinnerStyle behindStyle = SpinnerStyle.e;
            RefreshInternal headerPart;
            boolean headerNeedsDraw;
            if ((!layout.G || (headerPart = layout.A0) == null || headerPart.getSpinnerStyle() != behindStyle) && layout.J0 == 0) {
               headerNeedsDraw = false;
            } else {
               headerNeedsDraw = true;
            }

            RefreshInternal footerPart;
            boolean footerNeedsDraw;
            if ((!layout.H || (footerPart = layout.B0) == null || footerPart.getSpinnerStyle() != behindStyle) && layout.K0 == 0) {
               footerNeedsDraw = false;
            } else {
               footerNeedsDraw = true;
            }

            if (headerNeedsDraw && (offset >= 0 || oldSpinner > 0) || footerNeedsDraw && (offset <= 0 || oldSpinner < 0)) {
               layout.invalidate();
            }
         }
      }

      if ((spinner >= 0 || oldSpinner > 0) && layout.A0 != null) {
         int headerSpinner = Math.max(spinner, 0);
         int headerHeight = layout.q0;
         int maxDrag = (int)((float)headerHeight * layout.w0);
         // Zero height is replaced by 1 to avoid dividing by zero. Spinner 90 over height 60 gives
         // 1.5, so percent can exceed 1.
         float percent = (float)headerSpinner * 1.0F / (float)(headerHeight == 0 ? 1 : headerHeight);
         if (layout.m(layout.C) || layout.G0 == RefreshState.RefreshFinish && !isDragging) {
            if (oldSpinner != layout.c) {
               SpinnerStyle spinnerStyle = layout.A0.getSpinnerStyle();
               RefreshInternal header = layout.A0;
               if (spinnerStyle == translateStyle) {
                  header.getView().setTranslationY((float)layout.c);
                  if (layout.J0 != 0 && layout.D0 != null && !layout.n(layout.I, layout.A0)) {
                     layout.invalidate();
                  }
               } else if (header.getSpinnerStyle().c) {
                  View view = layout.A0.getView();
                  ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                  ViewGroup.MarginLayoutParams params;
                  if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                     params = (ViewGroup.MarginLayoutParams)layoutParams;
                  } else {
                     params = SmartRefreshLayout.V0;
                  }

                  // 1073741824 is MeasureSpec.EXACTLY. The height is the offset minus vertical
                  // margins, clamped at 0.
                  view.measure(View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(Math.max(layout.c - params.bottomMargin - params.topMargin, 0), 1073741824));
                  int leftMargin = params.leftMargin;
                  int top = params.topMargin + layout.u0;
                  view.layout(leftMargin, top, view.getMeasuredWidth() + leftMargin, view.getMeasuredHeight() + top);
               }

               layout.A0.i(isDragging, percent, headerSpinner, headerHeight, maxDrag);
            }

            if (isDragging && layout.A0.e()) {
               int dragX = (int)layout.k;
               int width = layout.getWidth();
               // A zero width is replaced by 1 so the horizontal percent stays finite before
               // layout.
               float percentX = layout.k / (float)(width == 0 ? 1 : width);
               layout.A0.d(percentX, dragX, width);
            }
         }
      }

      if ((spinner <= 0 || oldSpinner < 0) && layout.B0 != null) {
         // The footer works on the negated negative offset: spinner -45 gives footerSpinner 45,
         // and positive values give 0.
         int footerSpinner = -Math.min(spinner, 0);
         int footerHeight = layout.s0;
         int maxDrag = (int)((float)footerHeight * layout.x0);
         float percent = (float)footerSpinner * 1.0F / (float)(footerHeight == 0 ? 1 : footerHeight);
         if (layout.m(layout.F) || layout.G0 == RefreshState.LoadFinish && !isDragging) {
            if (oldSpinner != layout.c) {
               SpinnerStyle spinnerStyle = layout.B0.getSpinnerStyle();
               RefreshInternal footer = layout.B0;
               if (spinnerStyle == translateStyle) {
                  footer.getView().setTranslationY((float)layout.c);
                  if (layout.K0 != 0 && layout.D0 != null && !layout.n(layout.J, layout.B0)) {
                     layout.invalidate();
                  }
               } else if (footer.getSpinnerStyle().c) {
                  View view = layout.B0.getView();
                  ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                  ViewGroup.MarginLayoutParams params;
                  if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                     params = (ViewGroup.MarginLayoutParams)layoutParams;
                  } else {
                     params = SmartRefreshLayout.V0;
                  }

                  view.measure(View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(Math.max(-layout.c - params.bottomMargin - params.topMargin, 0), 1073741824));
                  int leftMargin = params.leftMargin;
                  int topMargin = params.topMargin;
                  // The footer's bottom edge is pinned to the layout's measured height plus its
                  // top margin minus v0, and it grows upward from there.
                  int bottom = layout.getMeasuredHeight() + topMargin - layout.v0;
                  view.layout(leftMargin, bottom - view.getMeasuredHeight(), view.getMeasuredWidth() + leftMargin, bottom);
               }

               ((InternalAbstract)layout.B0).i(isDragging, percent, footerSpinner, footerHeight, maxDrag);
            }

            if (isDragging && ((InternalAbstract)layout.B0).e()) {
               int dragX = (int)layout.k;
               int width = layout.getWidth();
               float percentX = layout.k / (float)(width == 0 ? 1 : width);
               ((InternalAbstract)layout.B0).d(percentX, dragX, width);
            }
         }
      }

   }

   public void transitionState(RefreshState state) {
      SmartRefreshLayout layout = (SmartRefreshLayout)this.target;
      boolean footerFollow = layout.K;
      // The cases follow RefreshState ordinals, not names, so reordering or inserting enum
      // constants silently remaps every branch below.
      switch(state.ordinal()) {
      case 0:
         if (layout.G0 != RefreshState.None && layout.c == 0) {
            layout.p(RefreshState.None);
         } else if (layout.c != 0) {
            this.createSpinnerAnimator(0);
         }
         break;
      case 1:
         if (!layout.G0.f && layout.m(layout.C)) {
            layout.p(RefreshState.PullDownToRefresh);
         } else {
            // When the main state cannot take this pull, it is kept as the vice state instead.
            // moveSpinner checks the vice state's e and f flags before firing further drag
            // transitions.
            layout.setViceState(RefreshState.PullDownToRefresh);
         }
         break;
      case 2:
         if (layout.m(layout.F)) {
            RefreshState current = layout.G0;
            if (!current.f && !current.g && (!layout.e0 || !footerFollow || !layout.f0)) {
               layout.p(RefreshState.PullUpToLoad);
               break;
            }
         }

         layout.setViceState(RefreshState.PullUpToLoad);
         break;
      case 3:
         if (!layout.G0.f && layout.m(layout.C)) {
            layout.p(RefreshState.PullDownCanceled);
            // A cancel state is transient: it is entered and then left at once through the None
            // branch. That branch either resets the state when the offset is already 0 or starts
            // the return to 0.
            this.transitionState(RefreshState.None);
         } else {
            layout.setViceState(RefreshState.PullDownCanceled);
         }
         break;
      case 4:
         if (layout.m(layout.F) && !layout.G0.f && (!layout.e0 || !footerFollow || !layout.f0)) {
            layout.p(RefreshState.PullUpCanceled);
            this.transitionState(RefreshState.None);
         } else {
            layout.setViceState(RefreshState.PullUpCanceled);
         }
         break;
      case 5:
         if (!layout.G0.f && layout.m(layout.C)) {
            layout.p(RefreshState.ReleaseToRefresh);
         } else {
            layout.setViceState(RefreshState.ReleaseToRefresh);
         }
         break;
      case 6:
         if (layout.m(layout.F)) {
            RefreshState current = layout.G0;
            if (!current.f && !current.g && (!layout.e0 || !footerFollow || !layout.f0)) {
               layout.p(RefreshState.ReleaseToLoad);
               break;
            }
         }

         layout.setViceState(RefreshState.ReleaseToLoad);
         break;
      case 7:
         if (!layout.G0.f && layout.m(layout.C)) {
            layout.p(RefreshState.ReleaseToTwoLevel);
         } else {
            layout.setViceState(RefreshState.ReleaseToTwoLevel);
         }
         break;
      case 8:
         layout.p(RefreshState.TwoLevelReleased);
         break;
      case 9:
         if (!layout.G0.f && layout.m(layout.C)) {
            layout.p(RefreshState.RefreshReleased);
         } else {
            layout.setViceState(RefreshState.RefreshReleased);
         }
         break;
      case 10:
         if (!layout.G0.f && layout.m(layout.F)) {
            layout.p(RefreshState.LoadReleased);
         } else {
            layout.setViceState(RefreshState.LoadReleased);
         }
         break;
      case 11:
         layout.setStateRefreshing(true);
         break;
      case 12:
         layout.setStateLoading(true);
         break;
      case 13:
         layout.p(RefreshState.TwoLevel);
         break;
      case 14:
         if (layout.G0 == RefreshState.Refreshing) {
            // Finish is only entered from the matching busy state, so a late or repeated finish
            // call is ignored.
            layout.p(RefreshState.RefreshFinish);
         }
         break;
      case 15:
         if (layout.G0 == RefreshState.Loading) {
            layout.p(RefreshState.LoadFinish);
         }
         break;
      case 16:
         layout.p(RefreshState.TwoLevelFinish);
      }

   }
}
