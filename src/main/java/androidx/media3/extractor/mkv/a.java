/*
 * Supplies extractor arrays on demand: createExtractors switches on the selector a, fixed at
 * construction, and passes the stored SubtitleParser.Factory b to one of four static builders.
 * Selector 0 goes to MatroskaExtractor.a, 1 to FragmentedMp4Extractor.a, and 2 to Mp4Extractor.b.
 */
package androidx.media3.extractor.mkv;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.TsExtractor;

public final class a implements ExtractorsFactory {
    public final int a;
    public final SubtitleParser.Factory b;

    public a(SubtitleParser.Factory factory, int variant) {
        this.a = variant;
        this.b = factory;
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        // Any other value, negatives included, falls to TsExtractor.b. Each call builds a fresh
        // array from the same factory b.
        switch(this.a) {
            case 0:
                return MatroskaExtractor.a(this.b);
            case 1:
                return FragmentedMp4Extractor.a(this.b);
            case 2:
                return Mp4Extractor.b(this.b);
            default:
                return TsExtractor.b(this.b);
        }
    }
}
