/*
 * Holds two keyframe animation definitions built once when the class loads: one four seconds long
 * that moves three named parts and brings each back to its starting values, and one 1.75 seconds
 * long with a single keyframe on a part named particle.
 */
package io.github.mirarix.btrultima.entity.animation;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

public class PantherEarAnimation {
	/**
	 * Each of the three channels sets keyframes at 0, 2 and 4 seconds, and the values at 4 match
	 * those at 0, so every channel ends where it began.
	 */
	public static final AnimationDefinition PantherEar = AnimationDefinition.Builder.m_232275_(4f).m_232274_()
			.m_232279_("bone4", new AnimationChannel(AnimationChannel.Targets.f_232250_,
					new Keyframe(0f, KeyframeAnimations.m_232302_(0, 0, 0),
							AnimationChannel.Interpolations.f_232229_),
					new Keyframe(2f, KeyframeAnimations.m_232302_(0, 0.1496f, -0.149f),
							AnimationChannel.Interpolations.f_232229_),
					new Keyframe(4f, KeyframeAnimations.m_232302_(0, 0, 0),
							AnimationChannel.Interpolations.f_232229_)))
			.m_232279_("bone", new AnimationChannel(AnimationChannel.Targets.f_232251_,
					new Keyframe(0f, KeyframeAnimations.m_232331_(0, 0, 0),
							AnimationChannel.Interpolations.f_232230_),
					new Keyframe(2f, KeyframeAnimations.m_232331_(5f, 0, 0),
							AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f, KeyframeAnimations.m_232331_(0, 0, 0),
							AnimationChannel.Interpolations.f_232230_)))
			.m_232279_("bone2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
					new Keyframe(0f, KeyframeAnimations.m_232331_(0, 0, 0),
							AnimationChannel.Interpolations.f_232230_),
					new Keyframe(2f, KeyframeAnimations.m_232331_(5f, 0, 0),
							AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f, KeyframeAnimations.m_232331_(0, 0, 0),
							AnimationChannel.Interpolations.f_232230_)))
			.m_232282_();
	/**
	 * Only one keyframe is given, at time 0, so this channel has no second value to move toward
	 * over the 1.75 seconds.
	 */
	public static final AnimationDefinition PantherTransform = AnimationDefinition.Builder.m_232275_(1.75f)
			.m_232279_("particle", new AnimationChannel(AnimationChannel.Targets.f_232250_,
					new Keyframe(0f, KeyframeAnimations.m_232302_(0, -15.49f, 0),
							AnimationChannel.Interpolations.f_232229_)))
			.m_232282_();
}
