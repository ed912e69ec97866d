#!/usr/bin/env python3
"""Recomputes build/kept-out.txt, the files of src/main/java that stay out of the build, and
prints the progress figure.

    python3 build/kept_out.py            compile, add the files that fail to the list, repeat
                                         until the build passes; then print the figure
    python3 build/kept_out.py --figure   print the figure for the list as it is
    python3 build/kept_out.py --retry PATH...
                                         start from the list as it is less the given files (paths
                                         under src/main/java, or folders) and keep out what fails
                                         (no figure)

The figure, per top folder (app/core, by/st/bmobile/<folder>, quavavel): files in the build,
files kept out, and the compile errors in the kept-out files when the whole tree is compiled
(kotlinc over every file; javac over every Java file against the classes of the build; their
messages are kept in app/target/figure-kotlinc.log and figure-javac.log).
"""
import collections
import os
import re
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src", "main", "java")
LIST = os.path.join(ROOT, "build", "kept-out.txt")
APP = os.path.join(ROOT, "app")
MVN = ["mvn", "-B", "-o"]

KT_ERR = re.compile(r"^\[ERROR\] \S*?/src-\w+/(\S+?\.kt): \((\d+), (\d+)\) (.*)$")
JAVA_ERR = re.compile(r"^\[ERROR\] \S*?/src-\w+/(\S+?\.java):\[(\d+),(\d+)\] (.*)$")
JAVAC_ERR = re.compile(r"^\S*?/src/main/java/(\S+?\.java):(\d+)():? error: (.*)$")
SUPERTYPE = re.compile(r"^\s*class (\S+), unresolved supertypes: (.*)$")
MISSING = re.compile(r"Unresolved reference|cannot find symbol|does not exist|cannot access|unresolved supertypes|Cannot access")
R_USE = re.compile(r"\bR\.(id|string|layout|drawable|color|attr|style|menu|integer|array|dimen|mipmap|xml|styleable|anim|font)\b")

STICKY = ("same", "unserved", "empty")
REASONS = [
    ("same", "the same class as another file of the tree (kept: the copy that the README names)"),
    ("unserved", "needs the data-binding runtime, which Maven does not serve; nothing calls it"),
    ("empty", "list items whose bodies are empty in the first commit (no layout, no bind); nothing creates them"),
    ("resources", "uses resources (R fields) that src/main/res does not hold yet"),
    ("missing", "uses classes or members that no file of the tree declares"),
    ("kept", "uses classes of files kept out (see above)"),
    ("other", "other errors that follow from those (types, overrides)"),
]


def all_sources():
    out = []
    for root, _, files in os.walk(SRC):
        for f in files:
            if f.endswith((".java", ".kt")):
                out.append(os.path.relpath(os.path.join(root, f), SRC).replace(os.sep, "/"))
    return sorted(out)


def declared_names():
    names = set()
    decl = re.compile(r"\b(?:class|interface|object|enum|fun|val|var|typealias)\s+(?:<[^>]*>\s*)?(?:\w+\.)?(\w+)")
    for rel in all_sources():
        names.update(decl.findall(open(os.path.join(SRC, rel), encoding="utf-8", errors="replace").read()))
    return names


def read_list():
    out = {}
    reason = "other"
    if os.path.isfile(LIST):
        for line in open(LIST, encoding="utf-8"):
            line = line.strip()
            if line.startswith("#"):
                for key, text in REASONS:
                    if line[1:].strip() == text:
                        reason = key
            elif line:
                out[line] = reason
    return out


def write_list(kept):
    with open(LIST, "w", encoding="utf-8") as fh:
        fh.write("# Files of src/main/java kept out of the build, one a line (build/kept_out.py\n"
                 "# recomputes it). As the classes they need are written, they leave the list.\n")
        for key, text in REASONS:
            files = sorted(f for f, r in kept.items() if r == key)
            if files:
                fh.write("\n# %s\n" % text)
                fh.writelines(f + "\n" for f in files)


def mvn(*args):
    p = subprocess.run(MVN + list(args), cwd=ROOT, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    return p.returncode, p.stdout


def word_at(rel, line, col):
    try:
        text = open(os.path.join(SRC, rel), encoding="utf-8", errors="replace").read().splitlines()[line - 1]
    except (OSError, IndexError):
        return "", ""
    start = max(col - 1, 0)
    m = re.match(r"\.?(\w+)", text[start:])
    return (m.group(1) if m else ""), text


def errors(output):
    """file -> list of (line, col, message), from kotlinc's and javac's messages."""
    out = collections.defaultdict(list)
    for line in output.splitlines():
        m = KT_ERR.match(line) or JAVA_ERR.match(line) or JAVAC_ERR.match(line)
        if m:
            out[m.group(1)].append((int(m.group(2)), int(m.group(3) or 1), m.group(4)))
    for line in output.splitlines():
        m = SUPERTYPE.match(line)
        if m:
            rel = file_of_class(m.group(1))
            if rel:
                out[rel].append((1, 1, "unresolved supertypes: " + m.group(2)))
    return out


def file_of_class(fqn):
    parts = fqn.split(".")
    for i in range(len(parts), 0, -1):
        for ext in (".kt", ".java"):
            rel = "/".join(parts[:i]) + ext
            if os.path.isfile(os.path.join(SRC, rel)):
                return rel
    pkg_dir = os.path.join(SRC, *[p for p in parts if p[:1].islower()])
    name = parts[-1]
    if os.path.isdir(pkg_dir):
        for f in sorted(os.listdir(pkg_dir)):
            path = os.path.join(pkg_dir, f)
            if os.path.isfile(path) and re.search(r"\b(class|interface|object)\s+%s\b" % re.escape(name),
                                                  open(path, encoding="utf-8", errors="replace").read()):
                return os.path.relpath(path, SRC).replace(os.sep, "/")
    return None


def reason_of(rel, errs, names):
    msgs = [m for _, _, m in errs]
    if any("Redeclaration" in m or "duplicate class" in m for m in msgs):
        return "same"
    missing, r_only = set(), True
    for line, col, msg in errs:
        if not MISSING.search(msg):
            continue
        word, text = word_at(rel, line, col)
        if R_USE.search(text) and (word in ("R",) or re.search(r"R\.\w+\.?$", text[:max(col - 1, 0)])):
            continue
        r_only = False
        m = re.search(r"(?:Unresolved reference: |symbol:\s+\w+ |package )(\w+)", msg)
        missing.add(m.group(1) if m else word)
    if any(MISSING.search(m) for m in msgs) and r_only:
        return "resources"
    if missing - names:
        return "missing"
    if missing:
        return "kept"
    return "other"


def lombok_accessors():
    """The getters and setters that Lombok writes for the fields of the files that use it."""
    names = set()
    for rel in all_sources():
        text = open(os.path.join(SRC, rel), encoding="utf-8", errors="replace").read()
        if "import lombok" not in text:
            continue
        for field in re.findall(r"(?:private|protected|public)\s+(?!static)[\w<>,.\[\] ]+?\s(\w+)\s*(?:=[^;]*)?;", text):
            cap = field[:1].upper() + field[1:]
            names |= {"get" + cap, "set" + cap, "is" + cap}
    return names


def lombok_only(rel, errs, accessors):
    """Errors that javac gives only because Lombok does not run while other files fail."""
    return all(MISSING.search(m) and word_at(rel, l, c)[0] in accessors for l, c, m in errs)


def recompute(retry=None):
    if retry is None:
        # what the README names as kept out on purpose stays out; the rest is found anew
        kept = {f: r for f, r in read_list().items() if r in STICKY}
    else:
        kept = {f: r for f, r in read_list().items()
                if not any(f == p or f.startswith(p.rstrip("/") + "/") for p in retry)}
    names = declared_names()
    accessors = lombok_accessors()
    write_list(kept)
    for round_no in range(1, 200):
        code, out = mvn("compile")
        if code == 0:
            print("round %d: the build passes; %d files kept out" % (round_no, len(kept)))
            return
        errs = errors(out)
        new = {f: e for f, e in errs.items() if f not in kept}
        real = {f: e for f, e in new.items() if not lombok_only(f, e, accessors)}
        if real:
            new = real
        if not new:
            sys.stdout.write(out[-6000:])
            sys.exit("round %d: the build fails with no file to keep out" % round_no)
        for f, e in new.items():
            kept[f] = reason_of(f, e, names)
        write_list(kept)
        print("round %d: %d more files kept out (%d in all)" % (round_no, len(new), len(kept)), flush=True)
    sys.exit("no fixed point")


def top_folder(rel):
    parts = rel.split("/")
    if parts[:2] == ["app", "core"]:
        return "app/core"
    if parts[:3] == ["by", "st", "bmobile"]:
        return "by/st/bmobile/" + (parts[3] if len(parts) > 4 else "(top)")
    if parts[:2] == ["by", "st"]:
        return "/".join(parts[:3])
    return parts[0]


def figure():
    code, out = mvn("compile")
    if code != 0:
        sys.stdout.write(out[-6000:])
        sys.exit("the build fails: recompute the list first")
    kept = read_list()
    # javac over every Java file kept out, against the classes of the build (where Lombok has run)
    cp = open(os.path.join(APP, "target", "classpath.txt")).read().strip()
    java = [os.path.join(SRC, f) for f in all_sources() if f.endswith(".java") and f in kept]
    argfile = os.path.join(APP, "target", "javac-all.txt")
    with open(argfile, "w") as fh:
        fh.write("\n".join('"%s"' % j for j in java))
    p = subprocess.run(["javac", "-d", os.path.join(APP, "target", "javac-all"), "-proc:none", "-nowarn",
                        "-Xmaxerrs", "100000", "--release", "11",
                        "-cp", cp + os.pathsep + os.path.join(APP, "target", "classes"), "@" + argfile],
                       stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    open(os.path.join(APP, "target", "figure-javac.log"), "w").write(p.stdout)
    errs = {f: e for f, e in errors(p.stdout).items() if f.endswith(".java")}
    # then kotlinc over the whole tree (nothing kept out), from another source copy; it fails,
    # and leaves no classes behind
    _, kt_out = mvn("compile", "-Dkept.out.file=" + os.devnull,
                    "-Dbuild.src.dir=" + os.path.join(APP, "target", "src-all"))
    open(os.path.join(APP, "target", "figure-kotlinc.log"), "w").write(kt_out)
    errs.update({f: e for f, e in errors(kt_out).items() if f.endswith(".kt")})
    rows = collections.OrderedDict()
    for rel in all_sources():
        row = rows.setdefault(top_folder(rel), [0, 0, 0])
        if rel in kept:
            row[1] += 1
            row[2] += len(errs.get(rel, []))
        else:
            row[0] += 1
    total = [sum(r[i] for r in rows.values()) for i in range(3)]
    print("%-44s %8s %8s %8s" % ("folder", "in", "out", "errors"))
    for name in sorted(rows):
        print("%-44s %8d %8d %8d" % ((name,) + tuple(rows[name])))
    print("%-44s %8d %8d %8d" % (("all",) + tuple(total)))


if __name__ == "__main__":
    args = sys.argv[1:]
    if args[:1] == ["--retry"]:
        recompute(args[1:])
        sys.exit(0)
    if "--figure" not in args:
        recompute()
    figure()
