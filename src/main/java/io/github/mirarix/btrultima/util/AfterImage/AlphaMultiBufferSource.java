/*
 * Wraps a MultiBufferSource so every vertex consumer it hands out scales by a fixed factor the
 * alpha of colours passed through m_6122_. Every other call goes straight to the parent consumer
 * unchanged. AfterImageRender creates one per snap, with the factor set from the snap's age.
 */
package io.github.mirarix.btrultima.util.AfterImage;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

import org.jetbrains.annotations.NotNull;

public final class AlphaMultiBufferSource implements MultiBufferSource {
	private final MultiBufferSource parent;
	private final float alphaMul;

	public AlphaMultiBufferSource(MultiBufferSource parent, float alphaMul) {
		this.parent = parent;
		this.alphaMul = alphaMul;
	}

	@Override
	@NotNull
	public VertexConsumer m_6299_(@NotNull RenderType type) {
		// A fresh wrapper on every request, each forwarding to the parent's consumer for the same
		// render type.
		VertexConsumer base = parent.m_6299_(type);
		return new AlphaVertexConsumer(base, alphaMul);
	}

	private static final class AlphaVertexConsumer implements VertexConsumer {
		private final VertexConsumer parent;
		private final float alphaMul;

		private AlphaVertexConsumer(VertexConsumer parent, float alphaMul) {
			this.parent = parent;
			this.alphaMul = alphaMul;
		}

		@Override
		public VertexConsumer m_5483_(double x, double y, double z) {
			return parent.m_5483_(x, y, z);
		}

		@Override
		public VertexConsumer m_7421_(float u, float v) {
			return parent.m_7421_(u, v);
		}

		@Override
		public VertexConsumer m_7122_(int u, int v) {
			return parent.m_7122_(u, v);
		}

		@Override
		public VertexConsumer m_7120_(int u, int v) {
			return parent.m_7120_(u, v);
		}

		@Override
		public VertexConsumer m_5601_(float x, float y, float z) {
			return parent.m_5601_(x, y, z);
		}

		@Override
		public VertexConsumer m_6122_(int r, int g, int b, int a) {
			float lastR = r / 255.0F;
			float lastG = g / 255.0F;
			float lastB = b / 255.0F;
			float lastA = a / 255.0F;

			// Example: a = 255 with alphaMul 0.75 gives round(191.25) = 191; the result is clamped
			// to 0–255, so a factor above 1 still yields a valid byte.
			int na = Math.max(0, Math.min(255, Math.round(a * alphaMul)));
			return parent.m_6122_(r, g, b, na);
		}

		@Override
		public void m_5752_() {
			parent.m_5752_();
		}

		@Override
		public void m_7404_(int r, int g, int b, int a) {
			// This colour overload passes through unchanged, so only colours arriving through
			// m_6122_ are faded.
			parent.m_7404_(r, g, b, a);
		}

		@Override
		public void m_141991_() {
			parent.m_141991_();
		}
	}
}
