/*
 * Builds errors tagged with the domain "GMA", one static factory per error code. Apart from b,
 * each factory passes its message and some identifying values as extra arguments to the parent
 * constructor: for placement errors these are the placement id, the ad unit id and the message
 * itself. k_2.e uses f when it has no ad for a placement.
 */
package com.unity3d.scar.adapter.common;

import admodel.AdPlacement;

public class b_2 extends m_2 {

    @Override
    public String getDomain() {
        return "GMA";
    }

    public b_2(c_2 code, Object... args) {
        // The message passed on is null here; only the code and the extra arguments are given.
        super(code, null, args);
    }

    public b_2(c_2 code, String message, Object... args) {
        super(code, message, args);
    }

    public static b_2 a(AdPlacement adPlacement) {
        // The message includes the placement id, for example "Cannot show ad that is not loaded
        // for placement p1".
        String message =
                String.format("Cannot show ad that is not loaded for placement %s", adPlacement.getPlacementId());
        return new b_2(
                c_2.AD_NOT_LOADED_ERROR,
                message,
                adPlacement.getPlacementId(),
                adPlacement.getAdUnitId(),
                message);
    }

    public static b_2 b(String message) {
        // Takes no extra arguments, only the code and the message.
        return new b_2(c_2.SCAR_UNSUPPORTED, message);
    }

    public static b_2 c(AdPlacement adPlacement, String message) {
        return new b_2(
                c_2.INTERNAL_LOAD_ERROR,
                message,
                adPlacement.getPlacementId(),
                adPlacement.getAdUnitId(),
                message);
    }

    public static b_2 d(AdPlacement adPlacement, String message) {
        return new b_2(
                c_2.INTERNAL_SHOW_ERROR,
                message,
                adPlacement.getPlacementId(),
                adPlacement.getAdUnitId(),
                message);
    }

    public static b_2 e(String message) {
        // The message is also the only extra argument.
        return new b_2(c_2.INTERNAL_SIGNALS_ERROR, message, message);
    }

    public static b_2 f(String placementId, String adUnit, String message) {
        // Takes the ids as plain strings rather than from an AdPlacement, so a caller can report a
        // placement for which it holds no AdPlacement object.
        return new b_2(
                c_2.NO_AD_ERROR,
                message,
                placementId,
                adUnit,
                message);
    }
}
