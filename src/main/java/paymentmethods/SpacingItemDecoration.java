/*
 * Adds spacing around RecyclerView items. In flat mode every item gets only a top offset. In
 * alternating mode each item gets a smaller top offset plus a side gap whose side depends on
 * whether its adapter position is even or odd.
 */
package paymentmethods;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
   private final boolean alternating;
   private final int firstSpacing;
   private final int topSpacing;
   private final int flatTopSpacing;
   private final int sideSpacing;

   public SpacingItemDecoration(Context context, boolean alternating) {
      super();
      Intrinsics.checkNotNullParameter(context, "context");
      this.alternating = alternating;
      DisplayMetrics metrics = context.getResources().getDisplayMetrics();
      // Unit 1 is density-independent pixels. Each offset is converted to pixels once for this
      // context's display and truncated to int. For example, 16 dp at density 2.0 gives 32 px, and
      // at density 1.5 gives 24 px.
      this.firstSpacing = (int)TypedValue.applyDimension(1, 30.0F, metrics);
      this.topSpacing = (int)TypedValue.applyDimension(1, 16.0F, metrics);
      this.flatTopSpacing = (int)TypedValue.applyDimension(1, 19.0F, metrics);
      this.sideSpacing = (int)TypedValue.applyDimension(1, 8.0F, metrics);
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      Intrinsics.checkNotNullParameter(outRect, "outRect");
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(parent, "parent");
      Intrinsics.checkNotNullParameter(state, "state");
      // The base implementation zeroes the rect, so any side not set below stays 0.
      super.getItemOffsets(outRect, view, parent, state);
      int position = parent.getChildAdapterPosition(view);
      if (!this.alternating) {
         outRect.top = this.flatTopSpacing;
      } else {
         outRect.top = this.topSpacing;
         // Even positions get a right gap and odd positions a left gap; for example, position 3
         // gives 3 % 2 = 1, so a left gap. A view with no adapter position (-1) gives -1 % 2 = -1,
         // so it keeps only its top offset.
         switch(position % 2) {
         case 0:
            outRect.right = this.sideSpacing;
            return;
         case 1:
            outRect.left = this.sideSpacing;
            return;
         default:
         }
      }

   }
}
