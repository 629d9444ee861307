/**
 * Counts tricks suit by suit from each hand's card masks (`cardCount`) and lengths (`length`) and
 * from the per-suit `leftHands`/`rightHands` records, and stops as soon as the count reaches a
 * target built from `played`, `limit` and the row index `card`. `searchSequence` walks the suits
 * in a fixed order and passes most suits to one of four private helpers. Which helper runs depends
 * on whether the suit's `leftHands` entry names `hand` or its partner, and on whether the suit is
 * the leader suit. The helpers report back through a one-element status array, and one helper also
 * writes back opponents' leader-suit lengths. Every step that counts a trick ORs a rank bit into
 * `state.cardSuits[card][suit]`. `canExtendChain` is a separate check driven by the suit of entry
 * `card + 1` in `state.cards`.
 */
public class SequenceSearcher implements SolverConstants {

    /**
     * Returns as soon as the running count reaches `target`, with `complete[0]` left true. If the
     * suit loop ends first, it returns the partial count with `complete[0]` false, except in the
     * zero-count case handled after the loop. It keeps a running `tricks`, adding whole lengths
     * when the other three hands are void and using the helpers for suits that `leftHands` ties to
     * `hand` or partner.
     */
    public static int searchSequence(AuctionState state, int hand, int card, int limit, int leader, boolean[] complete,
            SolverState tables) {
        // `chosen` and `chosenTricks` are only read when `sf` is true, so the initial -1 is never
        // used as an index.
        int tricks = 0, chosen = -1, chosenTricks = 0, leftLen = 0, rightLen = 0;
        // One-element arrays let `tryLinearSequence` hand back reduced opponent leader-suit
        // lengths. The loop copies them into `leftLen`/`rightLen` afterwards.
        int[] leftLens = new int[1];
        int[] rightLens = new int[1];
        leftLens[0] = 0;
        rightLens[0] = 0;
        // Set by every helper: 1 means return the value, 2 means move to the next suit, 0 means
        // keep testing this suit here.
        int[] status = new int[1];
        // True by default; only the fall-through at the end of the method clears it.
        complete[0] = true;

        int target;
        // The target is the number of tricks that settles the search from this position. It
        // depends on the side in `tables.seatSide`. Example: with played 5 and limit 9, a
        // direction-1 hand needs 4. Otherwise, with played 9, limit 6 and card 8, it needs 9 - 6 +
        // (8 >> 2) + 2 = 7.
        if (tables.seatSide[hand] == 1) {
            target = limit - state.played;
        } else {
            target = state.played - limit + (card >> 2) + 2;
        }

        // Looks for the first suit (`sf`, `chosen`) whose `leftHands` entry names partner while
        // `hand` holds cards there. A second form also qualifies: `rightHands` names partner,
        // `leftHands` names `hand`, and both hold at least two cards. With a leader suit, each
        // opponent must either hold cards in that suit or hold no leader-suit card.
        boolean sf = false;
        int[][] cardCount = state.cardCount;
        int[][] suitLengths = state.length;
        TrickCounts2[] leftHands = state.leftHands;
        for (int s = 0; s < 4; s++) {
            if (leader != 4 && leader != s) {
                // Reached only for non-leader suits, because `leader != s` is tested first.
                if (leftHands[s].defenderTricks == CardTables.partnerOf[hand]) {
                    if (cardCount[hand][s] != 0
                            && (cardCount[CardTables.leftOf[hand]][s] != 0 || cardCount[CardTables.leftOf[hand]][leader] == 0)
                            && (cardCount[CardTables.rightOf[hand]][s] != 0 || cardCount[CardTables.rightOf[hand]][leader] == 0)) {
                        sf = true;
                        chosen = s;
                        chosenTricks = leftHands[s].declarerTricks;
                        break;
                    }
                } else if (state.rightHands[s].defenderTricks == CardTables.partnerOf[hand] && leftHands[s].defenderTricks == hand
                        && suitLengths[hand][s] >= 2 && suitLengths[CardTables.partnerOf[hand]][s] >= 2
                        && (cardCount[CardTables.leftOf[hand]][s] != 0 || cardCount[CardTables.leftOf[hand]][leader] == 0)
                        && (cardCount[CardTables.rightOf[hand]][s] != 0 || cardCount[CardTables.rightOf[hand]][leader] == 0)) {
                    sf = true;
                    chosen = s;
                    chosenTricks = state.rightHands[s].declarerTricks;
                    break;
                }
            } else if (leader == 4) {
                if (leftHands[s].defenderTricks == CardTables.partnerOf[hand]) {
                    if (cardCount[hand][s] != 0) {
                        sf = true;
                        chosen = s;
                        chosenTricks = leftHands[s].declarerTricks;
                        break;
                    }
                } else if (state.rightHands[s].defenderTricks == CardTables.partnerOf[hand] && leftHands[s].defenderTricks == hand
                        && suitLengths[hand][s] >= 2 && suitLengths[CardTables.partnerOf[hand]][s] >= 2) {
                    sf = true;
                    chosen = s;
                    chosenTricks = state.rightHands[s].declarerTricks;
                    break;
                }
            }
        }

        // The leader suit is skipped by the scan above, so it is tried here as a last choice. The
        // `leader != 4` test comes first so that `leftHands[4]` is never read.
        if (leader != 4 && !sf && cardCount[hand][leader] != 0 && leftHands[leader].defenderTricks == CardTables.partnerOf[hand]) {
            sf = true;
            chosen = leader;
            chosenTricks = leftHands[leader].declarerTricks;
        }
        // `d` lets the single-trick block further down fire at most once per call.
        int d = 0;
        int s;
        // With a leader suit, that suit is examined first and then the others from the lowest up.
        if (leader != 4) {
            s = leader;
            // Opponents' leader-suit lengths. Both zero is the condition used below before
            // side-suit length is credited.
            leftLen = suitLengths[CardTables.leftOf[hand]][leader];
            rightLen = suitLengths[CardTables.rightOf[hand]][leader];
            leftLens[0] = leftLen;
            rightLens[0] = rightLen;
        } else {
            s = 0;
        }

        while (s < 4) {
            // Lengths of `hand`, left, right and partner in suit `s`. They are non-negative, so
            // `(l | r) <= 0` means both opponents are void.
            int o = suitLengths[hand][s];
            int l = suitLengths[CardTables.leftOf[hand]][s];
            int r = suitLengths[CardTables.rightOf[hand]][s];
            int p = suitLengths[CardTables.partnerOf[hand]][s];
            if ((l | r) <= 0 && p == 0) {
                // `hand` is void as well, so the suit is skipped. Leaving the leader suit jumps to
                // suit 0, or to suit 1 when the leader is 0.
                if (o == 0) {
                    if (leader != 4 && leader != s) {
                        s++;
                        if (leader != 4 && s == leader) {
                            s++;
                        }
                        continue;
                    }
                    if (leader != 4 && leader == s) {
                        if (leader == 0) {
                            s = 1;
                            continue;
                        }
                        s = 0;
                        continue;
                    }
                    s++;
                    continue;
                }
                // A non-leader suit gets its full length credited only when neither opponent holds
                // a leader-suit card.
                if (leader != 4 && leader != s) {
                    if (leftLen == 0 && rightLen == 0) {
                        tricks += o;
                        if (tricks >= target) {
                            return tricks;
                        }
                        s++;
                        if (leader != 4 && s == leader) {
                            s++;
                        }
                        continue;
                    }
                    s++;
                    if (leader != 4 && s == leader) {
                        s++;
                    }
                    continue;
                }
                // Leader suit, or no leader at all: the whole length counts. Example: `tricks` 2
                // with `o` 3 gives 5.
                tricks += o;
                if (tricks >= target) {
                    return tricks;
                }
                if (leader != 4 && s == leader) {
                    if (leader == 0) {
                        s = 1;
                        continue;
                    }
                    s = 0;
                    continue;
                }
                s++;
                if (leader != 4 && s == leader) {
                    s++;
                }
                continue;
            }
            // Opponents are void in the leader suit but partner is not. `best` is the longer
            // holding, plus one when `hand` is at least as long and has another suit that partner
            // lacks. Example: `o` 3, `p` 2, with such a suit, gives 4.
            if ((l | r) <= 0 && leader != 4 && s == leader) {
                int best = Math.max(o, p);
                for (int t = 0; t < 4; t++) {
                    if (best > 0 && t != leader && o >= p && suitLengths[hand][t] > 0
                            && suitLengths[CardTables.partnerOf[hand]][t] == 0) {
                        best++;
                        break;
                    }
                }
                if (best >= target) {
                    return best;
                }
            } else if ((l | r) <= 0) {
                int best = Math.min(o, p);
                if (leader == 4) {
                    if (best >= target) {
                        return best;
                    }
                } else if (s != leader && leftLen == 0 && rightLen == 0 && best >= target) {
                    return best;
                }
            }
            if (sf) {
                // Opponents and `hand` are void here and partner's length `p` is positive, because
                // the `p == 0` case returned earlier. Partner's cards are credited, and the
                // `chosen` suit's bit is recorded alongside.
                if ((l | r) <= 0 && o == 0) {
                    if (leader != 4 && leader != s) {
                        if (leftLen == 0 && rightLen == 0) {
                            tricks += p;
                            state.cardSuits[card][chosen] = state.cardSuits[card][chosen] | CardTables.bits[chosenTricks];
                            if (tricks >= target) {
                                return tricks;
                            }
                            s++;
                            if (leader != 4 && s == leader) {
                                s++;
                            }
                            continue;
                        }
                        s++;
                        if (leader != 4 && s == leader) {
                            s++;
                        }
                        continue;
                    }
                    tricks += p;
                    state.cardSuits[card][chosen] = state.cardSuits[card][chosen] | CardTables.bits[chosenTricks];
                    if (tricks >= target) {
                        return tricks;
                    }
                    if (leader != 4 && s == leader) {
                        if (leader == 0) {
                            s = 1;
                            continue;
                        }
                        s = 0;
                        continue;
                    }
                    s++;
                    if (leader != 4 && s == leader) {
                        s++;
                    }
                    continue;
                }
                // Mirrors the block at 146 with the roles swapped: `hand` must not be longer, and
                // partner supplies the side suit.
                if ((l | r) <= 0 && leader != 4 && s == leader) {
                    int best = Math.max(o, p);
                    for (int t = 0; t < 4; t++) {
                        if (best > 0 && t != leader && o <= p && suitLengths[CardTables.partnerOf[hand]][t] > 0
                                && suitLengths[hand][t] == 0) {
                            best++;
                            break;
                        }
                    }
                    if (best >= target) {
                        state.cardSuits[card][chosen] = state.cardSuits[card][chosen] | CardTables.bits[chosenTricks];
                        return best;
                    }
                } else if ((l | r) <= 0) {
                    int best = Math.min(o, p);
                    if (leader == 4) {
                        if (best >= target) {
                            return best;
                        }
                    } else if (s != leader && leftLen == 0 && rightLen == 0 && best >= target) {
                        return best;
                    }
                }
            }
            // A zero `declarerTricks` in the `leftHands` entry means there is nothing to count in
            // this suit, so it is skipped in visit order.
            if (leftHands[s].declarerTricks == 0) {
                if (leader != 4 && s == leader) {
                    if (leader == 0) {
                        s = 1;
                        continue;
                    }
                    s = 0;
                    continue;
                }
                s++;
                if (leader != 4 && s == leader) {
                    s++;
                }
                continue;
            }
            // status: 1 = result is final, 2 = go on with the next suit, 0 = keep checking this suit
            if (leftHands[s].defenderTricks == hand) {
                // Non-leader suits use `tryShortSequence`, which also checks opponents'
                // leader-suit lengths. The leader suit, or any suit when there is no leader, uses
                // `tryLinearSequence`.
                if (leader != 4 && leader != s) {
                    tricks = SequenceSearcher.tryShortSequence(hand, state, target, card, l, r, leftLen, rightLen, o,
                            p, s, tricks, status);
                    if (status[0] == 1) {
                        return tricks;
                    }
                    if (status[0] == 2) {
                        s++;
                        if (leader != 4 && s == leader) {
                            s++;
                        }
                        continue;
                    }
                } else {
                    tricks = SequenceSearcher.tryLinearSequence(hand, state, target, card, l, r, leftLens, rightLens, sf,
                            chosen, o, p, s, tricks, leader, status);
                    // Later non-leader suits test `leftLen`/`rightLen`, so reductions made inside
                    // the helper must be carried over here.
                    leftLen = leftLens[0];
                    rightLen = rightLens[0];
                    if (status[0] == 1) {
                        return tricks;
                    }
                    if (status[0] == 2) {
                        if (leader != 4 && leader == s) {
                            if (leader == 0) {
                                s = 1;
                                continue;
                            }
                            s = 0;
                            continue;
                        }
                        // This branch runs only when there is no leader or `s` is the leader. In
                        // the no-leader case a plain increment is enough.
                        s++;
                        continue;
                    }
                }
            } else if (leftHands[s].defenderTricks == CardTables.partnerOf[hand] && sf) {
                if (leader != 4 && leader != s) {
                    tricks = SequenceSearcher.tryBranchSequence(hand, state, target, card, l, r, leftLen, rightLen, o, p,
                            s, tricks, chosen, chosenTricks, status, tables);
                    if (status[0] == 1) {
                        return tricks;
                    }
                    if (status[0] == 2) {
                        s++;
                        if (leader != 4 && s == leader) {
                            s++;
                        }
                        continue;
                    }
                } else {
                    tricks = SequenceSearcher.tryCrossSequence(hand, state, target, card, l, r, o, p, s, tricks, chosen,
                            chosenTricks, status, tables);
                    if (status[0] == 1) {
                        return tricks;
                    }
                    if (status[0] == 2) {
                        if (leader != 4 && leader == s) {
                            if (leader == 0) {
                                s = 1;
                                continue;
                            }
                            s = 0;
                            continue;
                        }
                        s++;
                        continue;
                    }
                }
            }
            // One-shot single trick. `hand` holds cards in `s`, partner is void in `s` but holds
            // leader-suit cards. Either nothing has been counted yet, or neither `s` nor the
            // leader suit is tied to `hand` or partner.
            if (leader != 4 && s != leader && o > 0 && d == 0 && (tricks == 0 || leftHands[s].defenderTricks != hand
                    && leftHands[s].defenderTricks != CardTables.partnerOf[hand] && leftHands[leader].defenderTricks != hand
                    && leftHands[leader].defenderTricks != CardTables.partnerOf[hand]) && p == 0
                    && suitLengths[CardTables.partnerOf[hand]][leader] > 0) {
                // Each opponent either follows in `s` or has no leader-suit card, so one trick is
                // credited without recording a bit.
                if ((r > 0 || suitLengths[CardTables.rightOf[hand]][leader] == 0) && (l > 0 || suitLengths[CardTables.leftOf[hand]][leader] == 0)) {
                    d = 1;
                    if (1 >= target) {
                        return 1;
                    }
                    s++;
                    if (leader != 4 && s == leader) {
                        s++;
                    }
                    continue;
                }
                if (r == 0 && l == 0) {
                    // Both opponents are void in `s`. The OR of their leader-suit masks is
                    // compared with partner's mask as plain integers.
                    if ((cardCount[CardTables.leftOf[hand]][leader] | cardCount[CardTables.rightOf[hand]][leader]) < cardCount[CardTables.partnerOf[hand]][leader]) {
                        d = 1;
                        // The trick is recorded and can end the search only when `rankOf` gives a
                        // non-zero rank.
                        int u = CardTables.rankOf[cardCount[CardTables.partnerOf[hand]][leader]];
                        if (u != 0) {
                            state.cardSuits[card][leader] = state.cardSuits[card][leader] | CardTables.bits[u];
                            if (1 >= target) {
                                return 1;
                            }
                        }
                    }
                    s++;
                    if (leader != 4 && s == leader) {
                        s++;
                    }
                    continue;
                }
                // Only left is void in `s`. Partner's leader-suit mask must exceed left's mask,
                // and the loop from 14 down to 2 records partner's highest set rank bit.
                if (l == 0) {
                    if (cardCount[CardTables.leftOf[hand]][leader] < cardCount[CardTables.partnerOf[hand]][leader]) {
                        d = 1;
                        for (int u = 14; u >= 2; u--) {
                            if ((cardCount[CardTables.partnerOf[hand]][leader] & CardTables.bits[u]) != 0) {
                                state.cardSuits[card][leader] = state.cardSuits[card][leader] | CardTables.bits[u];
                                break;
                            }
                        }
                        if (1 >= target) {
                            return 1;
                        }
                    }
                    s++;
                    if (leader != 4 && s == leader) {
                        s++;
                    }
                    continue;
                }
                // The same test against right when only right is void in `s`.
                if (r == 0) {
                    if (cardCount[CardTables.rightOf[hand]][leader] < cardCount[CardTables.partnerOf[hand]][leader]) {
                        d = 1;
                        for (int u = 14; u >= 2; u--) {
                            if ((cardCount[CardTables.partnerOf[hand]][leader] & CardTables.bits[u]) != 0) {
                                state.cardSuits[card][leader] = state.cardSuits[card][leader] | CardTables.bits[u];
                                break;
                            }
                        }
                        if (1 >= target) {
                            return 1;
                        }
                    }
                    s++;
                    if (leader != 4 && s == leader) {
                        s++;
                    }
                    continue;
                }
            }
            // Reached when no branch above moved on. It checks the target and then advances in
            // visit order.
            if (tricks >= target) {
                return tricks;
            }
            if (leader != 4 && s == leader) {
                if (leader == 0) {
                    s = 1;
                    continue;
                }
                s = 0;
                continue;
            }
            s++;
            if (leader != 4 && s == leader) {
                s++;
            }
        }
        // Nothing was counted, and either there is no leader or the leader suit's `leftHands`
        // entry is -1. Short-circuiting keeps `leftHands[4]` from being read.
        if (tricks == 0 && (leader == 4 || leftHands[leader].defenderTricks == -1)) {
            for (s = 0; s < 4; ++s) {
                if (leftHands[s].defenderTricks != -1 && suitLengths[hand][s] > 0) {
                    // Plain assignment, so any bits ORed earlier into these suits of the row are
                    // replaced.
                    state.cardSuits[card][s] = CardTables.bits[leftHands[s].declarerTricks];
                }
            }
            int remaining;
            // The same formula as `target` with the sides swapped. Example: a side other than 1
            // with `limit` 7 and `played` 6 gives 1, so 0 is returned and `complete[0]` stays
            // true.
            if (tables.seatSide[hand] != 1) {
                remaining = limit - state.played;
            } else {
                remaining = state.played - limit + (card >> 2) + 2;
            }
            if (1 >= remaining) {
                return 0;
            }
        }
        complete[0] = false;
        return tricks;
    }

    /**
     * Handles a non-leader suit whose `leftHands` entry names `hand`. It credits up to two top
     * tricks and then possibly the rest of the length, and returns the count with `status` 1, 2 or
     * 0.
     */
    private static int tryShortSequence(int hand, AuctionState state, int target, int card, int l, int r, int leftLen,
            int rightLen, int o, int p, int s, int tricks, int[] status) {
        status[0] = 1;
        int total = tricks;
        // The first trick needs each opponent to follow in `s` or to hold no leader-suit card. Its
        // rank comes from `leftHands[s].declarerTricks`.
        if ((l != 0 || leftLen == 0) && (r != 0 || rightLen == 0)) {
            state.cardSuits[card][s] = state.cardSuits[card][s] | CardTables.bits[state.leftHands[s].declarerTricks];
            if (++total >= target) {
                return total;
            }
            // If no other hand holds more than one card and opponents lack leader-suit cards, the
            // rest of `o` counts. Example: `tricks` 0 and `o` 4 give `total` 1, then 1 + 4 - 1 =
            // 4.
            if (l <= 1 && r <= 1 && p <= 1 && leftLen == 0 && rightLen == 0) {
                int next = total + o - 1;
                if (next >= target) {
                    return next;
                }
                status[0] = 2;
                return next;
            }
        }
        // This second step runs even when the first condition failed, so `total` may rise by only
        // one here.
        if (state.rightHands[s].defenderTricks == hand) {
            if (leftLen == 0 && rightLen == 0) {
                state.cardSuits[card][s] = state.cardSuits[card][s] | CardTables.bits[state.rightHands[s].declarerTricks];
                if (++total >= target) {
                    return total;
                }
                // Two rounds are counted, so `o - 2` more cards remain once no other hand holds
                // more than two.
                if (l <= 2 && r <= 2 && p <= 2) {
                    int next = total + o - 2;
                    if (next >= target) {
                        return next;
                    }
                    status[0] = 2;
                    return next;
                }
            }
        } else if (state.rightHands[s].defenderTricks == CardTables.partnerOf[hand]
                && o > 1 && p > 1 && leftLen == 0 && rightLen == 0) {
            state.cardSuits[card][s] = state.cardSuits[card][s] | CardTables.bits[state.rightHands[s].declarerTricks];
            if (++total >= target) {
                return total;
            }
            // Either hand can hold the long cards, so the longer remainder is taken. Example:
            // `total` 2, `o` 5, `p` 2 gives 2 + max(3, 0) = 5.
            if (l <= 2 && r <= 2 && (p <= 2 || o <= 2)) {
                int next = total + Math.max(o - 2, p - 2);
                if (next >= target) {
                    return next;
                }
                status[0] = 2;
                return next;
            }
        }
        // Status 0 hands back any tricks counted so far, and the caller goes on testing this suit.
        status[0] = 0;
        return total;
    }

    /**
     * Handles the leader suit, or any suit when there is no leader, when its `leftHands` entry
     * names `hand`. The first trick is credited unconditionally.
     */
    private static int tryLinearSequence(int hand, AuctionState state, int target, int card, int l, int r, int[] leftLens,
            int[] rightLens, boolean sf, int chosen, int o, int p, int s, int tricks, int leader, int[] status) {
        status[0] = 1;
        int total = tricks;

        state.cardSuits[card][s] = state.cardSuits[card][s] | CardTables.bits[state.leftHands[s].declarerTricks];

        if (++total >= target) {
            return total;
        }

        // Each leader-suit round counted here lowers both opponents' leader-suit lengths by one,
        // clamped at zero. This is skipped for the `sf` suit `chosen`. Example: `leftLens[0]` 1
        // becomes 0, which later lets non-leader suits count their length.
        if (leader == s && (!sf || s != chosen)) {
            leftLens[0] = Math.max(0, leftLens[0] - 1);
            rightLens[0] = Math.max(0, rightLens[0] - 1);
        }

        // One round already counted, so `hand` cashes its other `o - 1` cards once nobody else
        // holds more than one.
        if (l <= 1 && r <= 1 && p <= 1) {
            int next = total + o - 1;
            if (next >= target) {
                return next;
            }
            status[0] = 2;
            return next;
        }

        if (state.rightHands[s].defenderTricks == hand) {
            state.cardSuits[card][s] = state.cardSuits[card][s] | CardTables.bits[state.rightHands[s].declarerTricks];

            if (++total >= target) {
                return total;
            }

            if (leader == s && (!sf || s != chosen)) {
                leftLens[0] = Math.max(0, leftLens[0] - 1);
                rightLens[0] = Math.max(0, rightLens[0] - 1);
            }

            if (l <= 2 && r <= 2 && p <= 2) {
                int next = total + o - 2;
                if (next >= target) {
                    return next;
                }
                status[0] = 2;
                return next;
            }
        } else if (state.rightHands[s].defenderTricks == CardTables.partnerOf[hand] && o > 1 && p > 1) {
            state.cardSuits[card][s] = state.cardSuits[card][s] | CardTables.bits[state.rightHands[s].declarerTricks];

            if (++total >= target) {
                return total;
            }

            if (leader == s && (!sf || s != chosen)) {
                leftLens[0] = Math.max(0, leftLens[0] - 1);
                rightLens[0] = Math.max(0, rightLens[0] - 1);
            }

            if (l <= 2 && r <= 2 && (p <= 2 || o <= 2)) {
                int next = total + Math.max(o - 2, p - 2);
                if (next >= target) {
                    return next;
                }
                status[0] = 2;
                return next;
            }
        }

        status[0] = 0;
        return total;
    }

    /**
     * The partner-side counterpart of `tryShortSequence`, with `o` and `p` exchanged. Every
     * credited trick also ORs the `chosen` suit's bit from `chosenTricks` into the row.
     */
    private static int tryBranchSequence(int hand, AuctionState state, int target, int card, int l, int r, int leftLen,
            int rightLen, int o, int p, int s, int tricks, int chosen, int chosenTricks, int[] status,
            SolverState tables) {
        status[0] = 1;
        int total = tricks;

        // Same opponent condition as the short form. With at most one card in `hand` and each
        // opponent, partner's remaining `p - 1` cards count.
        if ((l != 0 || leftLen == 0) && (r != 0 || rightLen == 0)) {
            state.cardSuits[card][s] = state.cardSuits[card][s] | CardTables.bits[state.leftHands[s].declarerTricks];
            state.cardSuits[card][chosen] = state.cardSuits[card][chosen] | CardTables.bits[chosenTricks];

            if (++total >= target) {
                return total;
            }

            // Example: `total` 1 after the first trick and `p` 4 give 1 + 4 - 1 = 4.
            if (l <= 1 && r <= 1 && o <= 1 && leftLen == 0 && rightLen == 0) {
                int next = total + p - 1;
                if (next >= target) {
                    return next;
                }
                status[0] = 2;
                return next;
            }
        }

        // A second round where `rightHands` names partner is credited only when neither opponent
        // holds a leader-suit card.
        if (state.rightHands[s].defenderTricks == CardTables.partnerOf[hand]) {
            if (leftLen == 0 && rightLen == 0) {
                state.cardSuits[card][s] = state.cardSuits[card][s] | CardTables.bits[state.rightHands[s].declarerTricks];
                state.cardSuits[card][chosen] = state.cardSuits[card][chosen] | CardTables.bits[chosenTricks];

                if (++total >= target) {
                    return total;
                }

                if (l <= 2 && r <= 2 && o <= 2) {
                    int next = total + p - 2;
                    if (next >= target) {
                        return next;
                    }
                    status[0] = 2;
                    return next;
                }
            }
        } else if (state.rightHands[s].defenderTricks == hand && p > 1 && o > 1) {
            if (leftLen == 0 && rightLen == 0) {
                state.cardSuits[card][s] = state.cardSuits[card][s] | CardTables.bits[state.rightHands[s].declarerTricks];
                state.cardSuits[card][chosen] = state.cardSuits[card][chosen] | CardTables.bits[chosenTricks];

                if (++total >= target) {
                    return total;
                }

                if (l <= 2 && r <= 2 && (o <= 2 || p <= 2)) {
                    int next = total + Math.max(p - 2, o - 2);
                    if (next >= target) {
                        return next;
                    }
                    status[0] = 2;
                    return next;
                }
            }
        } else if (s == chosen && state.rightHands[s].defenderTricks == CardTables.leftOf[hand] && (l >= 2 || leftLen == 0)
                && (r >= 2 || rightLen == 0)) {
            // The OR of all four hands' masks gives the suit's combined holding, which then
            // indexes tables.boards. That table must cover every possible mask value.
            int fallback = 0;

            for (int x = 0; x < 4; ++x) {
                fallback |= state.cardCount[x][s];
            }

            // The lookup result is used only when its `row` equals partner. Its `column` then
            // gives the rank bit to record.
            if (tables.boards[fallback].cells[3][s].row == CardTables.partnerOf[hand]) {
                state.cardSuits[card][s] = state.cardSuits[card][s]
                        | CardTables.bits[tables.boards[fallback].cells[3][s].column];
                state.cardSuits[card][chosen] = state.cardSuits[card][chosen] | CardTables.bits[chosenTricks];

                if (++total >= target) {
                    return total;
                }

                // If the sum stays below `target`, the enlarged `total` is still returned with
                // status 0, so the caller keeps it.
                if (o <= 2 && l <= 2 && r <= 2 && leftLen == 0 && rightLen == 0) {
                    total = total + p - 2;
                    if (total >= target) {
                        return total;
                    }
                }
            }
        }

        status[0] = 0;
        return total;
    }

    /**
     * The partner-side counterpart of `tryLinearSequence`. The first trick is credited without any
     * opponent length checks and records both `s` and `chosen`.
     */
    private static int tryCrossSequence(int hand, AuctionState state, int target, int card, int l, int r, int o, int p,
            int s, int tricks, int chosen, int chosenTricks, int[] status, SolverState tables) {
        status[0] = 1;
        int total = tricks;

        state.cardSuits[card][s] = state.cardSuits[card][s] | CardTables.bits[state.leftHands[s].declarerTricks];
        state.cardSuits[card][chosen] = state.cardSuits[card][chosen] | CardTables.bits[chosenTricks];

        if (++total >= target) {
            return total;
        }

        // One round counted, so partner's remaining `p - 1` cards count once `hand` and both
        // opponents hold at most one.
        if (l <= 1 && r <= 1 && o <= 1) {
            int next = total + p - 1;
            if (next >= target) {
                return next;
            }
            status[0] = 2;
            return next;
        }

        // Unlike `tryLinearSequence`, nothing here writes back opponents' leader-suit lengths.
        if (state.rightHands[s].defenderTricks == CardTables.partnerOf[hand]) {
            state.cardSuits[card][s] = state.cardSuits[card][s] | CardTables.bits[state.rightHands[s].declarerTricks];

            if (++total >= target) {
                return total;
            }

            if (l <= 2 && r <= 2 && o <= 2) {
                int next = total + p - 2;
                if (next >= target) {
                    return next;
                }
                status[0] = 2;
                return next;
            }
        } else if (state.rightHands[s].defenderTricks == hand && p > 1 && o > 1) {
            state.cardSuits[card][s] = state.cardSuits[card][s] | CardTables.bits[state.rightHands[s].declarerTricks];

            if (++total >= target) {
                return total;
            }

            if (l <= 2 && r <= 2 && (o <= 2 || p <= 2)) {
                int next = total + Math.max(p - 2, o - 2);
                if (next >= target) {
                    return next;
                }
                status[0] = 2;
                return next;
            }
        } else if (s == chosen && state.rightHands[s].defenderTricks == CardTables.leftOf[hand]) {
            // Same `boards` lookup as in `tryBranchSequence`, but without opponent length
            // conditions, and only the bit for `s` is recorded.
            int fallback = 0;

            for (int x = 0; x < 4; ++x) {
                fallback |= state.cardCount[x][s];
            }

            if (tables.boards[fallback].cells[3][s].row == CardTables.partnerOf[hand]) {
                state.cardSuits[card][s] = state.cardSuits[card][s]
                        | CardTables.bits[tables.boards[fallback].cells[3][s].column];

                if (++total >= target) {
                    return total;
                }

                // As in the branch form, a sum below `target` is returned with status 0 and kept
                // by the caller.
                if (o <= 2 && l <= 2 && r <= 2) {
                    total = total + p - 2;
                    if (total >= target) {
                        return total;
                    }
                }
            }
        }

        status[0] = 0;
        return total;
    }

    /**
     * Returns true when one trick, or a few more counted only without a leader suit, reaches a
     * target one higher than in `searchSequence`. The suit comes from entry `card + 1`. The row
     * `cardSuits[card]` is cleared first and then filled with the bits counted.
     */
    public static boolean canExtendChain(AuctionState state, int hand, int card, int limit, int leader, SolverState tables) {
        // At `tables.depth` there is no entry `card + 1` to read.
        if (card == tables.depth) {
            return false;
        }
        int suit = state.cards[card + 1].rowStart;
        int[][] cardCount = state.cardCount;
        int holdings = cardCount[hand][suit] | cardCount[CardTables.partnerOf[hand]][suit];
        for (int x = 0; x < 4; x++) {
            state.cardSuits[card][x] = 0;
        }
        // With a leader suit, `hand` or partner may be void in `suit` while holding leader cards.
        // In that case the only failure is left being void in `suit` with leader cards too, and no
        // bit is recorded.
        if (leader != 4 && suit != leader && (cardCount[hand][suit] == 0 && cardCount[hand][leader] != 0
                || cardCount[CardTables.partnerOf[hand]][suit] == 0 && cardCount[CardTables.partnerOf[hand]][leader] != 0)) {
            if (cardCount[CardTables.leftOf[hand]][suit] == 0 && cardCount[CardTables.leftOf[hand]][leader] != 0) {
                return false;
            }
        } else {
            // Masks are compared as integers. The side's combined holding must exceed the bit for
            // `colStart` ORed with left's holding in `suit`.
            if (holdings <= (CardTables.bits[state.cards[card + 1].colStart] | cardCount[CardTables.leftOf[hand]][suit])) {
                return false;
            }
            if (leader != 4 && suit != leader && cardCount[CardTables.leftOf[hand]][leader] != 0
                    && cardCount[CardTables.leftOf[hand]][suit] == 0) {
                return false;
            }
            // Records the rank that `rankOf` gives for the side's combined holding.
            int rank = CardTables.rankOf[holdings];
            state.cardSuits[card][suit] = CardTables.bits[rank];
        }
        int needed = 1;
        int target;
        // Example: a side other than 1 with `played` 9, `limit` 6 and `card` 8 needs 9 - 6 + 2 + 3
        // = 8.
        if (tables.seatSide[hand] == 1) {
            target = limit - state.played;
        } else {
            target = state.played - limit + (card >> 2) + 3;
        }
        if (needed >= target) {
            return true;
        }
        // With a leader suit only the single trick above can succeed.
        if (leader != 4) {
            return false;
        }
        int targetHand;
        // The hand with the larger mask in `suit`, compared as integers, is followed; ties go to
        // partner.
        if (cardCount[hand][suit] > cardCount[CardTables.partnerOf[hand]][suit]) {
            targetHand = hand;
        } else {
            targetHand = CardTables.partnerOf[hand];
        }
        // A second trick in `suit` needs both `leftHands` and `rightHands` to name `targetHand`,
        // with a non-zero rank on the right.
        if (state.leftHands[suit].defenderTricks == targetHand && state.rightHands[suit].declarerTricks != 0
                && state.rightHands[suit].defenderTricks == targetHand) {
            ++needed;
            state.cardSuits[card][suit] = state.cardSuits[card][suit] | CardTables.bits[state.rightHands[suit].declarerTricks];
            if (needed >= target) {
                return true;
            }
        }
        // For each other suit `targetHand` holds: if the other three are void, its whole holding
        // counts via `countTricks`; otherwise one trick counts when `leftHands` names it.
        for (int t = 0; t < 4; ++t) {
            if (t != suit && state.length[targetHand][t] != 0) {
                if (state.length[CardTables.leftOf[targetHand]][t] == 0 && state.length[CardTables.rightOf[targetHand]][t] == 0
                        && state.length[CardTables.partnerOf[targetHand]][t] == 0) {
                    needed += CardTables.countTricks[cardCount[targetHand][t]];
                    if (needed >= target) {
                        return true;
                    }
                } else if (state.leftHands[t].declarerTricks != 0 && state.leftHands[t].defenderTricks == targetHand) {
                    ++needed;
                    state.cardSuits[card][t] = state.cardSuits[card][t] | CardTables.bits[state.leftHands[t].declarerTricks];
                    if (needed >= target) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
