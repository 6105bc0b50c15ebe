/*
 * Contract for front preview panels: whether they may show, refilling from StatusInfo, and the
 * family flag.
 */
package com.wellatro.hmsapp.care.ui.front;

import com.wellatro.hmsapp.care.entity.common.StatusInfo;

public interface IPerview
{
	boolean canShow();
	void reInit(StatusInfo info);
	void setIsFamily(boolean isFamily);
}
