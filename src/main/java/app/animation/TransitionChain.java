/*
 * Builds a sequential transition: views fade out, then their bounds change, then they fade back
 * in, each step waiting for the previous one.
 */
package app.animation;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionSet;

public class TransitionChain extends TransitionSet {

    public TransitionChain() {
        super();
        configure();
    }

    private void configure() {
        setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
        addTransition(new Fade(Fade.OUT))
                .addTransition(new ChangeBounds())
                .addTransition(new Fade(Fade.IN));
    }
}
