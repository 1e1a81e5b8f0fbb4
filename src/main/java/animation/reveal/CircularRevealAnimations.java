/*
 * Builds a circular reveal for a CircularRevealWidget that must also be a View.
 * createRevealAnimator plays two animations together: an ObjectAnimator on the widget's reveal
 * property toward RevealInfo(x, y, z), and a platform clip-circle animation. revealListener builds
 * the widget's reveal cache when an animation starts and destroys it when it ends, so that
 * listener is attached to the returned set.
 */
package animation.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.google.android.material.circularreveal.CircularRevealWidget;

public final class CircularRevealAnimations {

  public static Animator createRevealAnimator(final CircularRevealWidget view, float x, float y, float z) {
    Animator colorChanges = ObjectAnimator.ofObject(view, CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL,
        CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL,
        new CircularRevealWidget.RevealInfo[]{new CircularRevealWidget.RevealInfo(x, y, z)});

    // The current radius is where the clip starts. Without a RevealInfo the method throws, after
    // the property animator has already been created.
    CircularRevealWidget.RevealInfo info = view.getRevealInfo();
    if (info == null) {
      throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
    }

    Animator circularReveal =
        ViewAnimationUtils.createCircularReveal((View) view, (int) x, (int) y, info.radius, z);

    AnimatorSet set = new AnimatorSet();
    set.playTogether(colorChanges, circularReveal);
    return set;
  }

  public static Animator.AnimatorListener revealListener(final CircularRevealWidget view) {
    return new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        view.buildCircularRevealCache();
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        view.destroyCircularRevealCache();
      }
    };
  }
}
