/*
 * Adapts a held Animator into a one-argument Kotlin function. The function casts its argument to
 * ZmFloatingReactionDirector.AnimationInfo and hands the animator and that entry to a static check
 * on ReactionAnimatorListener. The selector fixed at construction picks matchesAnimatorBoxed for 0
 * and isSameAnimatorBoxed for any other value.
 */
package us.zoom.component.businessline.meeting.feature.reaction.floating.director;

import android.animation.Animator;

import kotlin.jvm.functions.Function1;

/* Compares an animation entry with the held animator; selector picks the check. */
public final class FloatingReactionAnimatorFunction implements Function1 {


     public final int selector;

     public final Animator target;

     public FloatingReactionAnimatorFunction( Animator animator, int selector) {
        this.selector = selector;
        this.target = animator;
    }


    @Override
    public final Object invoke( Object value) {

        // The cast runs before the switch, so an argument of another type throws
        // ClassCastException whatever the selector is, while null passes the cast unchanged.
        ZmFloatingReactionDirector.AnimationInfo info = (ZmFloatingReactionDirector.AnimationInfo) value;
        switch(this.selector) {

            case 0:
               return ZmFloatingReactionDirector.ReactionAnimatorListener.matchesAnimatorBoxed(this.target, info);

            default:
               return ZmFloatingReactionDirector.ReactionAnimatorListener.isSameAnimatorBoxed(this.target, info);
        }
    }
}
