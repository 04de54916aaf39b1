/*
 * Walks the working directory and each subdirectory, and in every folder visited writes two text
 * files: a script array listing image asset paths and a script function declaring one sprite per
 * image with its pixel size. Each recursive call opens its own pair of writers, so a subfolder's
 * images go into that subfolder's files, not the parent's.
 */
package vn.rennovel.hainh;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.imageio.ImageIO;

public class ReadFolder {

    public static void main(String[] args) {
        File currrentFile = new File(".");        
        
        // The absolute path of "." makes the folder the process working directory.
        File folder = new File(currrentFile.getAbsolutePath());
        listFilesForFolder(folder);
    }

    public static void listFilesForFolder(final File folder) {
        String imgSuffix = ".png.gif.jpg.jpeg";
        try {            
            // init file chua ten all anh            
            FileWriter imageNameFile = new FileWriter(new File(folder, "A_fileNames.txt"));
            PrintWriter nameWriter = new PrintWriter(imageNameFile);
            
            // init sprite file
            final FileWriter outFile = new FileWriter(new File(folder, "A_spriteSheets.txt"));
            final PrintWriter out = new PrintWriter(outFile);
            out.println("function makeSprites() {");
            // header cua file image names
            nameWriter.println("var toLoad = [");

            for (final File fileEntry : folder.listFiles()) {
                if (fileEntry.isDirectory()) {
                    listFilesForFolder(fileEntry);
                } else {
                    String filename = fileEntry.getName();
                    String[] names = filename.split("\\.");
                    // For example, "hero.png" splits to ["hero", "png"], and "png" occurs in the
                    // suffix string, so the file is read and its sprite is named hero.
                    if (names.length > 1 && imgSuffix.indexOf(names[1]) >= 0) {
                        File file = fileEntry;
                        BufferedImage image = ImageIO.read(file);
                        // The tile size is the whole image, so each sprite covers the full file at
                        // tile [0, 0].
                        String asset = "\tCrafty.sprite(" + image.getWidth() + ", " + image.getHeight() + ", 'assets/" + filename + "', {";
                        out.println(asset);
                        out.println("\t\t" + names[0] + ": [0, 0]");
                        out.println("\t});");
                        // image name
                        nameWriter.println("\t'assets/"+filename+"',");
                    }
                }
            }
            
            // image name last
            nameWriter.println("];");
            
            out.println("}");
            
            // Closing flushes both writers, so the buffered text reaches the files.
            nameWriter.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
