package jp.co.cyberagent.android.gpuimage;

/**
 * Stand-in for GPUImage's GPUImageMultiplyBlendFilter (jp.co.cyberagent.android.gpuimage): the
 * second bitmap is laid over the image in "multiply" mode. With premultiplied colours Cb (image,
 * alpha ab) and Co (overlay, alpha ao): C = Co*Cb + Co*(1-ab) + Cb*(1-ao), alpha = ao + ab - ao*ab,
 * i.e. where both are opaque the colours multiply, elsewhere each shows through as in source-over.
 */
public class GPUImageMultiplyBlendFilter extends GPUImageTwoInputFilter {

	@Override
	protected int blend(int base, int overlay) {
		float ab = (base >>> 24) / 255f;
		float ao = (overlay >>> 24) / 255f;
		float a = ao + ab - ao * ab;
		if (a <= 0f) {
			return 0;
		}
		int out = clamp(a * 255f) << 24;
		for (int shift = 16; shift >= 0; shift -= 8) {
			float cb = ((base >> shift) & 0xff) / 255f * ab;
			float co = ((overlay >> shift) & 0xff) / 255f * ao;
			float c = co * cb + co * (1f - ab) + cb * (1f - ao);
			out |= clamp(c / a * 255f) << shift;
		}
		return out;
	}
}
