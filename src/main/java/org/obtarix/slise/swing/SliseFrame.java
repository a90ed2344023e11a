/*
 * A JFrame that sets the application logo from the classpath as its window icon in either
 * constructor.
 */
package org.obtarix.slise.swing;

import java.awt.Toolkit;

import javax.swing.JFrame;

public class SliseFrame extends JFrame {
    private static final long serialVersionUID = 7772628519577740931L;

    public SliseFrame() {
        super();
        init();
    }

    public SliseFrame(String title) {
        super(title);
        init();
    }

    private void init() {
        this.setIconImage();
    }

    private SliseFrame setIconImage() {
        // Any failure loading the icon is printed and swallowed, so the frame is still built
        // without it.
        try {
            super.setIconImage(Toolkit.getDefaultToolkit()
                    .createImage(getClass().getResource("/images/logo.gif")));
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return this;
    }
}
