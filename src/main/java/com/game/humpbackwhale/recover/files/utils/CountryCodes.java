/*
 * Holds one string constant: a list of two-letter lowercase codes.
 */
package com.game.humpbackwhale.recover.files.utils;

public class CountryCodes {

    /**
     * Entries are separated by a comma and a space, so splitting on "," alone leaves a leading
     * space on each entry after the first.
     */
    public static final String codes =
            "us, br, ir, in, mx, tr, dz, de, id, eg, co, pe, ma, fr, ar, pk, th, gb, ci, cl, es, ve, nl, iq, cd, ye, ec, bd, sn, it, af, pl, do, ca, ly, gt, vn, bo, tn, pa, ua, jp, cr, sa, ph, ng, hn, ni, cm, my, sv, za, mm, jo, bf, ml, et, tg, fi, az, lb, py, uy, ao, sy, bj, sg, sd, gn, tw, ke, ht, pt, np, cg, lk, ro, pr, il, be, ga, ae, au, mz, cu, td, ne, mr, la, cz, at, se, ch, hk, hr, zm, gh, hu, ug, rs, mg, ps, bg, uz, tz, pg, ie, bi, kr, kw, ba, gr, om, zw, kh, sk, nz, no, mw, ru, so, qa, dk, tl, cn, gq, kz, rw, jm, tt, mu, km, re, cy, ss, bw, si, mq, kg, gw, al, dj, gp, na, eh, by, lu, cf";

}
