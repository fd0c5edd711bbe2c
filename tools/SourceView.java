import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Build helper (run as `java tools/SourceView.java POM SOURCES VIEW`): links every source under
 * SOURCES that the pom's excludes block does not name into VIEW, so that javac and kotlinc both see
 * only the sources in the build (kotlinc resolves against every Java file in its source roots).
 */
public class SourceView {
    public static void main(String[] args) throws Exception {
        String pom = Files.readString(Paths.get(args[0]));
        Path sources = Paths.get(args[1]).toAbsolutePath();
        Path view = Paths.get(args[2]).toAbsolutePath();
        Matcher block = Pattern.compile("BEGIN EXCLUDES(.*?)END EXCLUDES", Pattern.DOTALL).matcher(pom);
        List<String> folders = new ArrayList<>();
        Set<String> files = new HashSet<>();
        if (block.find()) {
            Matcher m = Pattern.compile("<exclude>([^<]+)</exclude>").matcher(block.group(1));
            while (m.find()) {
                String p = m.group(1).trim();
                if (p.endsWith("/**")) folders.add(p.substring(0, p.length() - 2));
                else files.add(p);
            }
        }
        deleteTree(view);
        int linked = 0;
        List<Path> all;
        try (Stream<Path> s = Files.walk(sources)) {
            all = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path f : all) {
            String rel = sources.relativize(f).toString().replace('\\', '/');
            if (files.contains(rel) || folders.stream().anyMatch(rel::startsWith)) continue;
            Path link = view.resolve(rel);
            Files.createDirectories(link.getParent());
            Files.createSymbolicLink(link, f);
            linked++;
        }
        System.out.println("[SourceView] " + linked + " of " + all.size() + " sources in the build");
    }

    static void deleteTree(Path p) throws Exception {
        if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
