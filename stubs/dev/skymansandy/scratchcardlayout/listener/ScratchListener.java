/* Stand-in for ScratchCardLayout's ScratchListener (dev.skymansandy.scratchcardlayout, not served). */
package dev.skymansandy.scratchcardlayout.listener;

import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout;

public interface ScratchListener {

    void onScratchStarted();

    void onScratchProgress(ScratchCardLayout view, int percent);

    void onScratchComplete();
}
