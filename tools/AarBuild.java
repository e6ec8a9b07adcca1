import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Android resource step of a plain-Maven build (no Gradle, no Android SDK). exec-maven-plugin runs
 * it as {@code java tools/AarBuild.java key=value ...} (single-file source launch, JDK 11+).
 *
 * <ol>
 *   <li>unpacks the AARs that maven-dependency-plugin copied; classes.jar (+ libs/*.jar) go into
 *       target/classes (test-only AARs: target/test-classes);
 *   <li>rewrites three aapt2-only constructs in AAR resources so that aapt 1 accepts them;
 *   <li>pins ids: every entry of the hand-written R.java that exists in the linked resources gets a
 *       generated {@code <public>} (pins=fromR), plus any res/values/public.xml of the app;
 *   <li>links app + AAR resources with aapt 1 into the resource APK (.ap_) and R.txt; aapt 1 insists
 *       on attr being type 0x01, so if another type is pinned there (aapt2 puts anim there) it links
 *       with the two type ids swapped and swaps them back in the .ap_ and R.txt;
 *   <li>writes one R.java per library package with just that library's symbols (its R.txt) and the
 *       final ids, as the Android Gradle Plugin does; the app's own R is not generated;
 *   <li>fails if any id of the hand-written R.java differs from the linked one.
 * </ol>
 */
public class AarBuild {
  static String aapt;
  static List<String> aaptBase;

  public static void main(String[] argv) throws Exception {
    // Each argument is key=value, split at the first '='. One without '=' throws here, and a
    // repeated key keeps its last value. A required key that is absent fails with a
    // NullPointerException in Paths.get.
    Map<String, String> a = new HashMap<>();
    for (String s : argv) {
      int i = s.indexOf('=');
      a.put(s.substring(0, i), s.substring(i + 1));
    }
    Path aars = Paths.get(a.get("aars"));
    Path testAars = Paths.get(a.get("testAars"));
    Path work = Paths.get(a.get("work"));
    Path classes = Paths.get(a.get("classes"));
    Path testClasses = Paths.get(a.get("testClasses"));
    Path manifest = Paths.get(a.get("manifest"));
    Path res = Paths.get(a.get("res"));
    Path assets = Paths.get(a.getOrDefault("assets", "src/main/assets"));
    Path gen = Paths.get(a.get("gen"));
    Path apk = Paths.get(a.get("apk"));
    // appR: the hand-written R.java files, comma-separated (one app, two packages of resources)
    List<Path> appRs = new ArrayList<>();
    if (a.containsKey("appR")) for (String f : a.get("appR").split(",")) appRs.add(Paths.get(f));
    // Generated pins need both pins=fromR and at least one appR file; otherwise only the app's own
    // public.xml pins apply.
    boolean pinsFromR = "fromR".equals(a.get("pins")) && !appRs.isEmpty();
    aapt = a.getOrDefault("aapt", "aapt");
    // This is the first package attribute in the manifest text. Library R classes with this
    // package are skipped in step 5.
    String appPackage = attr(read(manifest), "package");

    // 0. up to date (same inputs, outputs present)? keep everything, timestamps included
    List<Path> inputs = new ArrayList<>(List.of(aars, testAars, res, assets, manifest));
    inputs.addAll(appRs);
    if (a.containsKey("self")) inputs.add(Paths.get(a.get("self")));
    // Covers the arguments plus every input file's path, size and modification time, not the
    // content; inputs that do not exist are left out.
    String fingerprint = fingerprint(argv, inputs.toArray(new Path[0]));
    Path stamp = work.resolve(".fingerprint");
    Path marker = classes.resolve(".aar-classes"), testMarker = testClasses.resolve(".aar-classes");
    // The stamp and both markers are written only after a fully successful run, so an interrupted
    // or failed run never counts as up to date.
    if (Files.exists(stamp) && Files.exists(apk) && Files.isDirectory(gen) && Files.exists(marker)
        && Files.exists(testMarker) && read(stamp).equals(fingerprint) && read(marker).equals(fingerprint)
        && read(testMarker).equals(fingerprint)) {
      System.out.println("[AarBuild] up to date");
      return;
    }
    // Work and gen are rebuilt from scratch so unpacked AARs and R classes of removed dependencies
    // do not linger; classes and testClasses are not cleared.
    deleteTree(work);
    deleteTree(gen);
    Files.createDirectories(gen);

    // 1. unpack
    List<Path> libs = new ArrayList<>();
    for (Path aar : list(aars, ".aar")) {
      Path dir = work.resolve("aar").resolve(stripExt(aar));
      unzip(aar, dir, n -> true);
      // Entries go straight into the shared classes directory; when names are equal, a later AAR
      // (sorted by file name) overwrites an earlier one.
      extractClasses(dir, classes);
      libs.add(dir);
    }
    // Test AARs contribute classes only: their resources are neither linked nor given R classes.
    for (Path aar : list(testAars, ".aar")) {
      Path dir = work.resolve("aar-test").resolve(stripExt(aar));
      unzip(aar, dir, n -> true);
      extractClasses(dir, testClasses);
    }

    // 2. aapt2 -> aapt 1 source fixes
    for (Path lib : libs) {
      // Edits only the unpacked copies under work, never the AAR files.
      if (Files.isDirectory(lib.resolve("res"))) normalizeResources(lib.resolve("res"));
    }

    // -m puts the generated R.java under package folders; --auto-add-overlay lets later -S
    // directories add resources the first ones lack instead of failing.
    aaptBase = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "-M", manifest.toString(), "-I", a.get("framework")));
    List<Path> libRes = new ArrayList<>();
    for (Path lib : libs) if (Files.isDirectory(lib.resolve("res"))) libRes.add(lib.resolve("res"));

    // 3. pins
    Path appRes = work.resolve("app-res");
    // A copy is needed because planTypeSwap rewrites the pin files of appRes in place and must not
    // touch res.
    copyTree(res, appRes);
    Path pinRes = work.resolve("pin-res");
    // Created even when no pins are generated, so pinRes is always a valid -S directory.
    Files.createDirectories(pinRes.resolve("values"));
    if (pinsFromR) {
      // which R.java entries exist? link once without any <public> to learn the names
      Path unpinned = work.resolve("unpinned-res");
      copyTree(res, unpinned);
      // Pass 1 runs without the hand-written pins; it only needs to learn which names link, not
      // their ids.
      for (Path f : valuesFiles(unpinned)) if (read(f).contains("<public")) Files.delete(f);
      Set<String> linked = link(work.resolve("pass1"), List.of(unpinned), libRes, null, work.resolve("pass1.ap_")).keySet();
      // Entries the app already pins in its own public.xml are not pinned a second time.
      Set<String> pinnedByHand = new HashSet<>();
      for (Path f : valuesFiles(appRes)) {
        for (String[] pin : publics(read(f))) pinnedByHand.add(pin[0] + " " + pin[1]);
      }
      StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      StringBuilder idx = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      int n = 0;
      Set<String> seen = new HashSet<>();
      for (String[] e : rJavaEntries(appRs)) {
        String key = e[0] + " " + e[1];
        // Skipped: names pass 1 did not link (nothing to pin), hand-pinned names, and names
        // repeated across the appR files, where the first file wins.
        if (!linked.contains(key) || pinnedByHand.contains(key) || !seen.add(key)) continue;
        // hex, also for ids that R.java writes in decimal: the type swap below rewrites 0x7fTT....
        pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", e[0], e[1], Long.decode(e[2])));
        // aapt 1 only accepts a pinned id if it is declared in values (an @+id in a layout is too late)
        if (e[0].equals("id")) idx.append(String.format("  <item type=\"id\" name=\"%s\"/>%n", e[1]));
        // Counts <public> entries only; ids.xml gets one <item> per pinned id entry.
        n++;
      }
      // Both files are written even with no pins, as an empty <resources>.
      Files.write(pinRes.resolve("values/public.xml"), (pub + "</resources>\n").getBytes(StandardCharsets.UTF_8));
      Files.write(pinRes.resolve("values/ids.xml"), (idx + "</resources>\n").getBytes(StandardCharsets.UTF_8));
      System.out.printf("[AarBuild] %d pins generated from %s%n", n, appRs);
    }
    // Must run after the pins are generated: it reads and rewrites both the app's public.xml files
    // and the generated one.
    int[] swap = planTypeSwap(List.of(appRes, pinRes)); // {0x01, z} or null

    // 4. link
    List<Path> appDirs = new ArrayList<>(List.of(appRes, pinRes));
    // Assets are added only now, so pass 1 links without them; aaptBase is shared and changed in
    // place.
    if (Files.isDirectory(assets)) aaptBase.addAll(List.of("-A", assets.toString()));
    // This link writes the resource APK itself, with ids already swapped back.
    Map<String, String> ids = link(work.resolve("aapt"), appDirs, libRes, swap, apk);

    // 5. library R classes
    int generated = 0;
    for (Path lib : libs) {
      Path libRTxt = lib.resolve("R.txt");
      // Libraries without resource symbols get no R class.
      if (!Files.exists(libRTxt) || Files.size(libRTxt) == 0) continue;
      String pkg = attr(read(lib.resolve("AndroidManifest.xml")), "package");
      // Such a library's R would clash with the hand-written app R.
      if (pkg.equals(appPackage)) continue;
      // Names come from the library's R.txt and values from the final link, so library code sees
      // the app's ids.
      writeLibraryR(pkg, Files.readAllLines(libRTxt), ids, gen);
      generated++;
    }

    // 6. hand-written R.java vs linked ids
    int bad = 0;
    for (Path appR : appRs) bad += verifyAppR(appR, ids);
    System.out.printf("[AarBuild] %d AARs, %d library R classes, %s%n", libs.size(), generated, apk);
    if (bad > 0) {
      System.err.println("[AarBuild] " + bad + " id(s) of " + appRs + " differ from the linked resources");
      // Exits before the stamp is written, so the next run links again.
      System.exit(1);
    }
    Files.write(stamp, fingerprint.getBytes(StandardCharsets.UTF_8));
    Files.write(marker, fingerprint.getBytes(StandardCharsets.UTF_8));
    // No test AAR may have created this directory.
    Files.createDirectories(testClasses);
    Files.write(testMarker, fingerprint.getBytes(StandardCharsets.UTF_8));
  }

  /** Runs aapt 1; returns "type name" -> id (after the type swap) from R.txt. */
  static Map<String, String> link(Path out, List<Path> appDirs, List<Path> libRes, int[] swap, Path apk)
      throws Exception {
    // aapt writes its own R.java under java; only R.txt is read back.
    Files.createDirectories(out.resolve("java"));
    List<String> cmd = new ArrayList<>(aaptBase);
    // App directories come before library ones, so on a name clash aapt 1 takes the app's
    // resource, since the first -S that has it wins.
    for (Path d : appDirs) cmd.addAll(List.of("-S", d.toString()));
    for (Path d : libRes) cmd.addAll(List.of("-S", d.toString()));
    cmd.addAll(List.of("-J", out.resolve("java").toString(), "--output-text-symbols", out.toString(),
        "-F", apk.toString()));
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    // inheritIO puts aapt's messages in the build log; a non-zero exit aborts with the full
    // command line.
    if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
    Path rTxt = out.resolve("R.txt");
    // Swapping back here keeps the returned ids, the .ap_ and R.txt consistent with the pins as
    // written.
    if (swap != null) {
      TypeIdSwap.rewriteApk(apk, swap[0], swap[1]);
      Files.write(rTxt, TypeIdSwap.rewriteText(read(rTxt), swap[0], swap[1]).getBytes(StandardCharsets.UTF_8));
    }
    Map<String, String> ids = new HashMap<>();
    for (String line : Files.readAllLines(rTxt)) {
      // R.txt lines read "int attr foo 0x7f010000" or "int[] styleable Bar { 0x..., ... }"; the
      // limit of 4 keeps the braced list as one value, keyed "styleable Bar".
      String[] f = line.split(" ", 4);
      if (f.length == 4) ids.put(f[1] + " " + f[2], f[3]);
    }
    return ids;
  }

  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\b[^>]*\\bname=\"android:[^\"]+\"[^>]*>");
  static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");

  /** aapt2-isms that aapt 1 rejects. */
  static void normalizeResources(Path resDir) throws IOException {
    try (Stream<Path> s = Files.walk(resDir)) {
      for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
        String text = read(f);
        String out;
        // Also matches qualified folders such as values-v21.
        if (f.getParent().getFileName().toString().startsWith("values")) {
          // <id name="x"/>  ->  <item type="id" name="x"/>   ("Found tag id where item is expected")
          out = ID_TAG.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
          // <attr name="android:alpha" format="float"/> in a declare-styleable: aapt 1 takes the
          // format as a redefinition of the framework attr ("has already been defined")
          Matcher m = ANDROID_ATTR.matcher(out);
          StringBuilder sb = new StringBuilder();
          while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(FORMAT.matcher(m.group()).replaceAll("")));
          m.appendTail(sb);
          out = sb.toString();
        } else {
          // forward references: aapt 1 needs "@+id/x" where aapt2 accepts "@id/x" before its definition
          out = text.replace("\"@id/", "\"@+id/");
        }
        // Unchanged files are not rewritten, so they keep their timestamps.
        if (!out.equals(text)) Files.write(f, out.getBytes(StandardCharsets.UTF_8));
      }
    }
  }

  static final Pattern PUBLIC_TAG = Pattern.compile("<public\\b[^>]*>");

  /** {type, name, id} of each {@code <public>} in a values file. */
  static List<String[]> publics(String xml) {
    List<String[]> out = new ArrayList<>();
    // Commented-out <public> tags are removed first so they pin nothing.
    Matcher m = PUBLIC_TAG.matcher(xml.replaceAll("(?s)<!--.*?-->", ""));
    while (m.find()) out.add(new String[] {xmlAttr(m.group(), "type"), xmlAttr(m.group(), "name"), xmlAttr(m.group(), "id")});
    return out;
  }

  /** Which type is pinned to 0x01? If it is not attr, rewrite the pins for aapt 1 and return the swap. */
  static int[] planTypeSwap(List<Path> resDirs) throws IOException {
    List<Path> files = new ArrayList<>();
    for (Path d : resDirs) files.addAll(valuesFiles(d));
    Map<String, Integer> typeIds = new TreeMap<>();
    for (Path f : files) {
      for (String[] pin : publics(read(f))) {
        // The type id is the middle byte: 0x7f020001 gives 0x02.
        int t = (Integer.decode(pin[2]) >>> 16) & 0xff;
        Integer prev = typeIds.put(pin[0], t);
        // Each type must use a single type id across all pin files.
        if (prev != null && prev != t) throw new IllegalStateException("type " + pin[0] + " pinned to two type ids");
      }
    }
    String first = null;
    for (Map.Entry<String, Integer> e : typeIds.entrySet()) if (e.getValue() == 1) first = e.getKey();
    // No swap is needed when nothing is pinned to 0x01 or attr already is.
    if (first == null || first.equals("attr")) return null;
    Integer z = typeIds.get("attr");
    if (z == null) { // attr unpinned: the first type id no pinned type uses
      // Example: pins at 0x01, 0x02 and 0x03 give attr 0x04.
      z = 2;
      while (typeIds.containsValue(z)) z++;
    }
    System.out.printf("[AarBuild] aapt 1 needs attr at 0x01: linking with type ids 0x01 (%s) and 0x%02x (attr) swapped%n", first, z);
    for (Path f : files) {
      String text = read(f);
      if (!text.contains("<public")) continue;
      Matcher m = PUBLIC_TAG.matcher(text);
      StringBuilder sb = new StringBuilder();
      while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(TypeIdSwap.rewriteText(m.group(), 1, z)));
      m.appendTail(sb);
      // Only files containing a <public> are rewritten.
      Files.write(f, sb.toString().getBytes(StandardCharsets.UTF_8));
    }
    return new int[] {1, z};
  }

  /**
   * Writes gen/<package path>/R.java with one nested class per resource type, sorted by type name;
   * entries keep R.txt order.
   */
  static void writeLibraryR(String pkg, List<String> symbols, Map<String, String> ids, Path gen) throws IOException {
    Map<String, StringBuilder> types = new TreeMap<>();
    for (String line : symbols) {
      String[] f = line.split(" ", 4);
      // Blank or short lines are ignored.
      if (f.length < 4) continue;
      String value = ids.get(f[1] + " " + f[2]);
      // a library's R.txt also lists its dependencies' symbols as of its own build; ones that the
      // linked dependency versions no longer have are dropped (the Android Gradle Plugin does the same)
      if (value == null) continue;
      // For int[] the value is the braced list, so "{ 0x7f010000 }" becomes "new int[] {
      // 0x7f010000 }".
      types.computeIfAbsent(f[1], k -> new StringBuilder())
          .append("    public static final ").append(f[0]).append(' ').append(f[2]).append(" = ")
          .append(f[0].equals("int[]") ? "new int[] " + value : value).append(";\n");
    }
    StringBuilder src = new StringBuilder("/* Generated by tools/AarBuild.java */\npackage ").append(pkg)
        .append(";\n\npublic final class R {\n  private R() {}\n");
    for (Map.Entry<String, StringBuilder> e : types.entrySet()) {
      src.append("  public static final class ").append(e.getKey()).append(" {\n    private ")
          .append(e.getKey()).append("() {}\n").append(e.getValue()).append("  }\n");
    }
    src.append("}\n");
    Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(out.getParent());
    Files.write(out, src.toString().getBytes(StandardCharsets.UTF_8));
  }

  /**
   * "int[]" does not match "int" followed by whitespace, so styleable arrays are never read as
   * entries.
   */
  static final Pattern R_TOKEN = Pattern.compile("\\bclass\\s+(\\w+)|\\bint\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");

  /**
   * Entries of all files in the given order, duplicates kept.
   */
  static List<String[]> rJavaEntries(List<Path> files) throws IOException {
    List<String[]> out = new ArrayList<>();
    for (Path f : files) out.addAll(rJavaEntries(read(f)));
    return out;
  }

  /** {type, name, id} for every int constant of the hand-written R.java (styleable skipped). */
  static List<String[]> rJavaEntries(String src) {
    List<String[]> out = new ArrayList<>();
    String type = null;
    Matcher m = R_TOKEN.matcher(src);
    while (m.find()) {
      // Every later int belongs to the last class declared; the outer class R is skipped by name.
      if (m.group(1) != null) type = m.group(1);
      else if (type != null && !type.equals("styleable") && !type.equals("R")) out.add(new String[] {type, m.group(2), m.group(3)});
    }
    return out;
  }

  /**
   * Returns the count of ids that differ; names with no linked resource only warn.
   */
  static int verifyAppR(Path appR, Map<String, String> ids) throws IOException {
    int bad = 0, missing = 0, ok = 0;
    for (String[] e : rJavaEntries(read(appR))) {
      String actual = ids.get(e[0] + " " + e[1]);
      if (actual == null) {
        // Only the first ten missing names are printed, but all are counted.
        if (missing++ < 10) System.out.println("[AarBuild] warning: R." + e[0] + "." + e[1] + " is not a linked resource");
      } else if (!Long.decode(actual).equals(Long.decode(e[2]))) {
        bad++;
        System.out.printf("[AarBuild] ERROR R.%s.%s is %s in R.java but linked as %s%n", e[0], e[1], e[2], actual);
      } else {
        ok++;
      }
    }
    System.out.printf("[AarBuild] hand-written R.java: %d ids match, %d differ, %d not linked%n", ok, bad, missing);
    return bad;
  }

  static List<Path> valuesFiles(Path resDir) throws IOException {
    if (!Files.isDirectory(resDir)) return List.of();
    try (Stream<Path> s = Files.walk(resDir)) {
      // Sorted so pins are read in the same order on every run.
      return s.filter(f -> f.toString().endsWith(".xml") && f.getParent().getFileName().toString().startsWith("values"))
          .sorted().collect(Collectors.toList());
    }
  }

  static String fingerprint(String[] argv, Path... inputs) throws Exception {
    StringBuilder sb = new StringBuilder(String.join("\n", argv));
    for (Path in : inputs) {
      if (in == null || !Files.exists(in)) continue;
      try (Stream<Path> s = Files.walk(in)) {
        // Sorted so the digest does not depend on directory listing order.
        for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
          sb.append('\n').append(f).append(' ').append(Files.size(f)).append(' ').append(Files.getLastModifiedTime(f).toMillis());
        }
      }
    }
    byte[] d = java.security.MessageDigest.getInstance("SHA-256").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
    // Hex with leading zeros dropped; it is only ever compared with output of this same method.
    return new java.math.BigInteger(1, d).toString(16);
  }

  static void extractClasses(Path aarDir, Path dest) throws IOException {
    List<Path> jars = new ArrayList<>();
    if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
    jars.addAll(list(aarDir.resolve("libs"), ".jar"));
    // Manifests, signatures and module descriptors of different jars would overwrite each other in
    // the shared output folder.
    for (Path jar : jars) unzip(jar, dest, n -> !n.startsWith("META-INF/") && !n.endsWith("module-info.class"));
  }

  static void unzip(Path zip, Path dest, java.util.function.Predicate<String> filter) throws IOException {
    Path root = dest.toAbsolutePath().normalize();
    try (InputStream in = Files.newInputStream(zip); ZipInputStream z = new ZipInputStream(in)) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        // Directory entries are skipped; parent folders are created per file.
        if (e.isDirectory() || !filter.test(e.getName())) continue;
        Path out = root.resolve(e.getName()).normalize();
        // Entry names that resolve outside dest, for example through "..", stop the unpack.
        if (!out.startsWith(root)) throw new IOException("bad entry " + e.getName() + " in " + zip);
        Files.createDirectories(out.getParent());
        Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static List<Path> list(Path dir, String suffix) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.list(dir)) {
      return s.filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
    }
  }

  static void copyTree(Path from, Path to) throws IOException {
    // Clears the target first so files removed from the source do not remain.
    deleteTree(to);
    try (Stream<Path> s = Files.walk(from)) {
      for (Path p : s.collect(Collectors.toList())) {
        Path d = to.resolve(from.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(d);
        else Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (Stream<Path> s = Files.walk(dir)) {
      // Reverse path order deletes children before their directories.
      s.sorted(Comparator.reverseOrder()).forEach(p -> {
        try {
          Files.delete(p);
        } catch (IOException e) {
          throw new UncheckedIOException(e);
        }
      });
    }
  }

  static String stripExt(Path p) {
    String n = p.getFileName().toString();
    // Callers pass only names ending in .aar, so a dot is always present.
    return n.substring(0, n.lastIndexOf('.'));
  }

  static String read(Path p) throws IOException {
    return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
  }

  static String attr(String xml, String name) {
    String v = xmlAttr(xml, name);
    if (v == null) throw new IllegalStateException("no " + name + " attribute");
    return v;
  }

  static String xmlAttr(String xml, String name) {
    // Returns the first match anywhere in the text, or null.
    Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*\"([^\"]+)\"").matcher(xml);
    return m.find() ? m.group(1) : null;
  }
}

/**
 * Swaps two type ids of package 0x7f in a linked resource APK: resources.arsc (type and typeSpec
 * chunks, type-name pool, every reference in values, bags and bag parents) and every compiled XML
 * (resource map, attribute and text values).
 */
class TypeIdSwap {
  /**
   * Only the hex form is recognised, which is why the pins are written in hex.
   */
  static final Pattern HEX_ID = Pattern.compile("0x7f([0-9a-fA-F]{2})([0-9a-fA-F]{4})\\b");

  /**
   * Example with a=1, b=4: 0x7f010002 becomes 0x7f040002 and vice versa; 0x7f020000 is left alone.
   */
  static String rewriteText(String text, int a, int b) {
    Matcher m = HEX_ID.matcher(text);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      int t = Integer.parseInt(m.group(1), 16);
      int nt = t == a ? b : t == b ? a : t;
      m.appendReplacement(sb, String.format("0x7f%02x%s", nt, m.group(2)));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  static void rewriteApk(Path apk, int a, int b) throws IOException {
    // Written to a sibling temp file and moved over the APK at the end, so a failure leaves the
    // original untouched.
    Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
    try (java.util.zip.ZipFile zf = new java.util.zip.ZipFile(apk.toFile());
        java.util.zip.ZipOutputStream zos = new java.util.zip.ZipOutputStream(Files.newOutputStream(tmp))) {
      for (ZipEntry e : Collections.list(zf.entries())) {
        byte[] data;
        try (InputStream in = zf.getInputStream(e)) {
          data = in.readAllBytes();
        }
        String n = e.getName();
        if (n.equals("resources.arsc")) {
          arsc(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN), a, b);
        } else if (n.equals("AndroidManifest.xml")
            || (n.startsWith("res/") && n.endsWith(".xml") && !n.matches("res/raw(-[^/]*)?/.*"))) {
          xml(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN), a, b);
        }
        ZipEntry out = new ZipEntry(n);
        // ZipOutputStream needs the size and CRC before a STORED entry is written; other entries
        // are deflated anew.
        if (e.getMethod() == ZipEntry.STORED) {
          java.util.zip.CRC32 crc = new java.util.zip.CRC32();
          crc.update(data);
          out.setMethod(ZipEntry.STORED);
          out.setSize(data.length);
          out.setCompressedSize(data.length);
          out.setCrc(crc.getValue());
        }
        zos.putNextEntry(out);
        zos.write(data);
        zos.closeEntry();
      }
    }
    Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
  }

  static int map(int id, int a, int b) {
    // Only app package ids change; framework ids such as 0x0101xxxx stay as they are.
    if ((id >>> 24) != 0x7f) return id;
    int t = (id >>> 16) & 0xff;
    if (t == a) return (id & 0xff00ffff) | (b << 16);
    if (t == b) return (id & 0xff00ffff) | (a << 16);
    return id;
  }

  static void ref(ByteBuffer bb, int pos, int a, int b) {
    bb.putInt(pos, map(bb.getInt(pos), a, b));
  }

  /** Res_value {u16 size, u8 res0, u8 dataType, u32 data}: (dynamic) reference or attribute. */
  static void value(ByteBuffer bb, int pos, int a, int b) {
    int type = bb.get(pos + 3) & 0xff;
    // 0x01 is a reference, 0x02 an attribute, and 0x07 and 0x08 their dynamic forms; other types
    // hold plain data.
    if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) ref(bb, pos + 4, a, b);
  }

  static int u16(ByteBuffer bb, int pos) {
    return bb.getShort(pos) & 0xffff;
  }

  static void arsc(ByteBuffer bb, int a, int b) {
    int size = bb.getInt(4);
    // Chunks start after the table header; each one advances by its own size, stored at offset 4.
    for (int pos = u16(bb, 2); pos < size; pos += bb.getInt(pos + 4)) {
      if (u16(bb, pos) == 0x0200 && bb.getInt(pos + 8) == 0x7f) pkg(bb, pos, a, b);
    }
  }

  static void pkg(ByteBuffer bb, int start, int a, int b) {
    int end = start + bb.getInt(start + 4);
    // Offset 268 = the 8-byte chunk header + the 4-byte id + a name of 128 UTF-16 chars.
    int pool = start + bb.getInt(start + 268); // ResTable_package.typeStrings
    int count = bb.getInt(pool + 8);
    if (a > count || b > count) throw new IllegalStateException("type id beyond the type string pool");
    // The string offsets follow the pool header. Type id t names string t-1, so swapping two
    // offsets swaps the type names.
    int ia = pool + u16(bb, pool + 2) + 4 * (a - 1), ib = pool + u16(bb, pool + 2) + 4 * (b - 1);
    int tmp = bb.getInt(ia);
    bb.putInt(ia, bb.getInt(ib));
    bb.putInt(ib, tmp);
    for (int pos = start + u16(bb, start + 2); pos < end; pos += bb.getInt(pos + 4)) {
      int type = u16(bb, pos);
      if (type != 0x0201 && type != 0x0202) continue; // RES_TABLE_TYPE_TYPE, RES_TABLE_TYPE_SPEC_TYPE
      int id = bb.get(pos + 8) & 0xff;
      // Both typeSpec and type chunks carry the type id in the byte at offset 8.
      bb.put(pos + 8, (byte) (id == a ? b : id == b ? a : id));
      if (type == 0x0202) continue;
      // Only the dense layout with 32-bit offsets is handled; sparse or 16-bit offset chunks stop
      // the build.
      if ((bb.get(pos + 9) & 0x03) != 0) throw new IllegalStateException("sparse/offset16 type chunk");
      int entryCount = bb.getInt(pos + 12), entriesStart = bb.getInt(pos + 16), header = u16(bb, pos + 2);
      for (int i = 0; i < entryCount; i++) {
        int off = bb.getInt(pos + header + 4 * i);
        // -1 marks an entry absent in this configuration.
        if (off == -1) continue;
        int e = pos + entriesStart + off;
        int esize = u16(bb, e);
        if ((u16(bb, e + 2) & 0x0001) != 0) { // FLAG_COMPLEX: ResTable_map_entry
          ref(bb, e + 8, a, b); // parent
          int n = bb.getInt(e + 12);
          // Map entries start after the entry header and are 12 bytes each: a 4-byte attr id, then
          // an 8-byte Res_value.
          for (int j = 0, m = e + esize; j < n; j++, m += 12) {
            ref(bb, m, a, b); // ResTable_map.name (attr id)
            value(bb, m + 4, a, b);
          }
        } else {
          // A simple entry's Res_value follows its header.
          value(bb, e + esize, a, b);
        }
      }
    }
  }

  static void xml(ByteBuffer bb, int a, int b) {
    // Anything that is not a compiled XML tree is left as it is.
    if (bb.limit() < 8 || u16(bb, 0) != 0x0003) return; // not compiled XML
    int size = bb.getInt(4);
    for (int pos = u16(bb, 2); pos < size; pos += bb.getInt(pos + 4)) {
      int type = u16(bb, pos), header = u16(bb, pos + 2), chunk = bb.getInt(pos + 4);
      if (type == 0x0180) { // RES_XML_RESOURCE_MAP_TYPE
        // The map lists the attribute id for each attribute name string.
        for (int q = pos + header; q < pos + chunk; q += 4) ref(bb, q, a, b);
      } else if (type == 0x0102) { // RES_XML_START_ELEMENT_TYPE
        int ext = pos + header;
        int attrStart = u16(bb, ext + 8), attrSize = u16(bb, ext + 10), attrCount = u16(bb, ext + 12);
        // Each attribute's typed value starts 12 bytes in, after namespace, name and raw value.
        for (int k = 0; k < attrCount; k++) value(bb, ext + attrStart + k * attrSize + 12, a, b);
      } else if (type == 0x0104) { // RES_XML_CDATA_TYPE
        // The typed value follows the 4-byte index of the data string.
        value(bb, pos + header + 4, a, b);
      }
    }
  }
}
