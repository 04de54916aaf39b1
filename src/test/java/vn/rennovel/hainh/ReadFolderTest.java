/*
 * Checks ReadFolder end to end by building a temporary folder with two root images, one image in a
 * subfolder and a text file, then running the program in a separate JVM from that folder.
 * Afterwards it reads the A_fileNames.txt and A_spriteSheets.txt files written in each folder and
 * checks their lines.
 */
package vn.rennovel.hainh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReadFolderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesNamesAndSpritesForImagesOnly() throws Exception {
        File folder = tmp.getRoot();
        ImageIO.write(new BufferedImage(32, 16, BufferedImage.TYPE_INT_RGB), "png", new File(folder, "hero.png"));
        ImageIO.write(new BufferedImage(10, 20, BufferedImage.TYPE_INT_RGB), "jpg", new File(folder, "tree.jpg"));
        // The nested image shows that each subfolder gets its own pair of output files.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(tmp.newFolder("sub"), "rock.png"));
        // Non-image file whose name must appear in neither output.
        Files.writeString(new File(folder, "notes.txt").toPath(), "not an image");
        assertEquals(0, run(folder));

        List<String> names = Files.readAllLines(new File(folder, "A_fileNames.txt").toPath());
        List<String> sprites = Files.readAllLines(new File(folder, "A_spriteSheets.txt").toPath());
        // Frequency checks require each entry exactly once without fixing the order of entries.
        assertEquals(1, Collections.frequency(names, "\t'assets/hero.png',"));
        assertEquals(1, Collections.frequency(names, "\t'assets/tree.jpg',"));
        assertEquals("];", names.get(names.size() - 1));
        assertSprite(sprites, "\tCrafty.sprite(32, 16, 'assets/hero.png', {", "\t\thero: [0, 0]");
        assertSprite(sprites, "\tCrafty.sprite(10, 20, 'assets/tree.jpg', {", "\t\ttree: [0, 0]");
        assertEquals("}", sprites.get(sprites.size() - 1));
        assertFalse(String.join("\n", names).contains("notes"));
        assertFalse(String.join("\n", sprites).contains("notes"));
        names = Files.readAllLines(new File(folder, "sub/A_fileNames.txt").toPath());
        // The subfolder list holds only its own image, so root images are not carried into it.
        assertEquals(List.of("var toLoad = [", "\t'assets/rock.png',", "];"), names);
        sprites = Files.readAllLines(new File(folder, "sub/A_spriteSheets.txt").toPath());
        assertSprite(sprites, "\tCrafty.sprite(8, 8, 'assets/rock.png', {", "\t\trock: [0, 0]");
    }

    private static int run(File folder) throws Exception {
        String java = System.getProperty("java.home") + "/bin/java";
        // Resolved against the test's working directory, so the program must already be compiled
        // there.
        String classes = new File("target/classes").getAbsolutePath();
        // The working directory is the only input the program receives, and inheritIO shows its
        // output in the test log.
        Process p = new ProcessBuilder(java, "-cp", classes, "vn.rennovel.hainh.ReadFolder")
                .directory(folder).inheritIO().start();
        return p.waitFor();
    }

    private static void assertSprite(List<String> sprites, String call, String tile) {
        // If the call line is missing, the frequency check fails before the -1 index is used.
        int at = sprites.indexOf(call);
        assertEquals(1, Collections.frequency(sprites, call));
        assertEquals(tile, sprites.get(at + 1));
    }
}
