/*
 * Presents two strings as a pair of sequences. Each side is an immutable single-element list
 * holding one segment of kind 'C' that spans the whole string, from 0 to its length.
 */
package jaltalio;

import java.util.Collections;
import java.util.List;

class TextPair implements Sequences {

    private List left;
    private List right;

    public TextPair(String a, String b) {
        left = Collections.singletonList(toSegment(a));
        right = Collections.singletonList(toSegment(b));
    }

    private Segment toSegment(String str) {
        Segment seg = new Segment(0, str.length());
        seg.setKind('C');
        return seg;
    }

    @Override
    public List left() {
        return left;
    }

    @Override
    public List right() {
        return right;
    }
}
