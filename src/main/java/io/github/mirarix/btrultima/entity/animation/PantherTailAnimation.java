/*
 * Defines one keyframed tail animation as a static constant for model code to play. The builder is
 * given a length of 4 and then six channels keyed by bone name: bone6, bone3, bone7 and bone8 each
 * get a channel on the f_232251_ target, and bone3 and bone7 each get a second channel on the
 * f_232250_ target. Every channel has a keyframe at time 4 whose value equals its value at time 0,
 * so the motion ends exactly where it began.
 */
package io.github.mirarix.btrultima.entity.animation;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

public class PantherTailAnimation {
    /**
     * The f_232251_ channels swing out and back twice per cycle: bone6 goes from (0,0,0) at 0 to
     * (2.5,2.5,0) at 1, back to zero at 2, to (2.5,-2.5,0) at 3 and home at 4, so only its second
     * component flips sign. bone3 mirrors both components instead (12.5,5 against
     * -12.5075,-4.9701). bone8 rests at (0,2,0) at time 2 rather than its start value (0,-1,0).
     * bone7's f_232250_ channel has no keyframe at 1, so it holds zero until 2. bone7 alone uses
     * f_232229_ interpolation, for its last rotation keyframe and its whole second channel.
     */
    public static final AnimationDefinition PantherTail = AnimationDefinition.Builder.m_232275_(4F).m_232274_()
		.m_232279_("bone6", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0F, KeyframeAnimations.m_232331_(0F, 0F, 0F), AnimationChannel.Interpolations.f_232230_),
			new Keyframe(1F, KeyframeAnimations.m_232331_(2.5F, 2.5F, 0F), AnimationChannel.Interpolations.f_232230_),
			new Keyframe(2F, KeyframeAnimations.m_232331_(0F, 0F, 0F), AnimationChannel.Interpolations.f_232230_),
			new Keyframe(3F, KeyframeAnimations.m_232331_(2.5F, -2.5F, 0F), AnimationChannel.Interpolations.f_232230_),
			new Keyframe(4F, KeyframeAnimations.m_232331_(0F, 0F, 0F), AnimationChannel.Interpolations.f_232230_)
		))
		.m_232279_("bone3", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0F, KeyframeAnimations.m_232331_(0F, 0F, 0F), AnimationChannel.Interpolations.f_232230_),
			new Keyframe(1F, KeyframeAnimations.m_232331_(12.5F, 5F, 0F), AnimationChannel.Interpolations.f_232230_),
			new Keyframe(2F, KeyframeAnimations.m_232331_(0F, 0F, 0F), AnimationChannel.Interpolations.f_232230_),
			new Keyframe(3F, KeyframeAnimations.m_232331_(-12.5075F, -4.9701F, 0F), AnimationChannel.Interpolations.f_232230_),
			new Keyframe(4F, KeyframeAnimations.m_232331_(0F, 0F, 0F), AnimationChannel.Interpolations.f_232230_)
		))
		.m_232279_("bone3", new AnimationChannel(AnimationChannel.Targets.f_232250_,
			new Keyframe(0F, KeyframeAnimations.m_232302_(0F, 0F, 0F), AnimationChannel.Interpolations.f_232230_),
			new Keyframe(1F, KeyframeAnimations.m_232302_(0.0596F, 0F, 0F), AnimationChannel.Interpolations.f_232230_),
			new Keyframe(2F, KeyframeAnimations.m_232302_(0F, 0F, 0F), AnimationChannel.Interpolations.f_232230_),
			new Keyframe(3F, KeyframeAnimations.m_232302_(0F, 0F, 0F), AnimationChannel.Interpolations.f_232230_),
			new Keyframe(4F, KeyframeAnimations.m_232302_(0F, 0F, 0F), AnimationChannel.Interpolations.f_232230_)
		))
		.m_232279_("bone7", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0F, KeyframeAnimations.m_232331_(0F, 1F, 0F), AnimationChannel.Interpolations.f_232230_),
			new Keyframe(1F, KeyframeAnimations.m_232331_(5F, -3F, 0F), AnimationChannel.Interpolations.f_232230_),
			new Keyframe(2F, KeyframeAnimations.m_232331_(0F, 1F, 0F), AnimationChannel.Interpolations.f_232230_),
			new Keyframe(3F, KeyframeAnimations.m_232331_(10F, -3F, 0F), AnimationChannel.Interpolations.f_232230_),
			new Keyframe(4F, KeyframeAnimations.m_232331_(0F, 1F, 0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("bone7", new AnimationChannel(AnimationChannel.Targets.f_232250_,
			new Keyframe(0F, KeyframeAnimations.m_232302_(0F, 0F, 0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2F, KeyframeAnimations.m_232302_(0F, 0F, 0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(3F, KeyframeAnimations.m_232302_(-0.0298F, 0F, -0.149F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(4F, KeyframeAnimations.m_232302_(0F, 0F, 0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("bone8", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0F, KeyframeAnimations.m_232331_(0F, -1F, 0F), AnimationChannel.Interpolations.f_232230_),
			new Keyframe(1F, KeyframeAnimations.m_232331_(2.5F, 3F, 0F), AnimationChannel.Interpolations.f_232230_),
			new Keyframe(2F, KeyframeAnimations.m_232331_(0F, 2F, 0F), AnimationChannel.Interpolations.f_232230_),
			new Keyframe(3F, KeyframeAnimations.m_232331_(2.5F, -3F, 0F), AnimationChannel.Interpolations.f_232230_),
			new Keyframe(4F, KeyframeAnimations.m_232331_(0F, -1F, 0F), AnimationChannel.Interpolations.f_232230_)
		))
		.m_232282_();
}
