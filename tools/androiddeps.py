#!/usr/bin/env python3
"""Flattens the Android library graph for Maven.

Gradle-published POMs name their AAR dependencies without <type>aar</type> and pin exact ranges, so
Maven's own resolution fails on them. This reads tools/android-deps.txt (lines: `g:a:v` roots,
`pin g:a:v`, `skip g:a`, `align GROUP[:a1,a2]`), fetches the POMs with mvn, walks the graph taking the
highest version of each g:a (as Gradle does), and writes the flat list, each entry typed by its
packaging and with all transitives excluded, between the androiddeps markers of pom.xml.
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
REPO = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"


def key(v):
    out = []
    for p in re.split(r"[.\-]", v):
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            out.append((0 if re.match(r"(alpha|beta|rc|m)\d*$", p.lower()) else 1, 0, p))
    return out + [(1.5, 0, "")]


def pom_path(g, a, v):
    return os.path.join(REPO, g.replace(".", "/"), a, v, "%s-%s.pom" % (a, v))


def fetch(coords):
    need = [c for c in coords if not os.path.exists(pom_path(*c))]
    if not need:
        return
    deps = "".join("<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>"
                   "<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
                   "</exclusion></exclusions></dependency>" % c for c in need)
    d = tempfile.mkdtemp()
    with open(os.path.join(d, "pom.xml"), "w") as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                '<groupId>t</groupId><artifactId>t</artifactId><version>1</version><dependencies>%s'
                '</dependencies></project>' % deps)
    subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(d, "pom.xml"), "-Dmaven.artifact.threads=8",
                    "dependency:resolve", "-DfailOnMissing=false"], stdout=subprocess.DEVNULL)
    for c in need:
        if not os.path.exists(pom_path(*c)):
            print("! no POM for %s:%s:%s" % c, file=sys.stderr)


def text(el, tag):
    x = el.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None


def model(g, a, v, depth=0):
    """Returns (packaging, properties, managed versions, dependencies) with the parent chain merged."""
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        fetch([(g, a, v)])
    if not os.path.exists(p):
        return None
    root = ET.parse(p).getroot()
    props, managed = {}, {}
    par = root.find(NS + "parent")
    if par is not None and depth < 8:
        pm = model(text(par, "groupId"), text(par, "artifactId"), text(par, "version"), depth + 1)
        if pm:
            props.update(pm[1]); managed.update(pm[2])
    props["project.version"] = v
    pr = root.find(NS + "properties")
    if pr is not None:
        for e in pr:
            props[e.tag.replace(NS, "")] = (e.text or "").strip()

    def sub(s):
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    dm = root.find(NS + "dependencyManagement/" + NS + "dependencies")
    for d in (dm if dm is not None else []):
        if text(d, "version"):
            managed[(sub(text(d, "groupId")), sub(text(d, "artifactId")))] = sub(text(d, "version"))
    deps = []
    for d in root.findall(NS + "dependencies/" + NS + "dependency"):
        if text(d, "scope") in ("test", "provided", "system", "import") or text(d, "optional") == "true":
            continue
        dg, da = sub(text(d, "groupId")), sub(text(d, "artifactId"))
        dv = sub(text(d, "version") or managed.get((dg, da), ""))
        m = re.match(r"^[\[(]([^,\])]*)", dv)
        if m:
            dv = m.group(1) or dv.strip("[]()").split(",")[-1]
        if dv:
            deps.append((dg, da, dv))
    return text(root, "packaging") or "jar", props, managed, deps


def main():
    roots, pins, skips, aligns = [], {}, set(), []
    for line in open(os.path.join(ROOT, "tools", "android-deps.txt")):
        w = line.split("#")[0].split()
        if not w:
            continue
        if w[0] == "pin":
            g, a, v = w[1].split(":"); pins[(g, a)] = v
        elif w[0] == "skip":
            skips.add(tuple(w[1].split(":")))
        elif w[0] == "align":
            grp, _, arts = w[1].partition(":")
            aligns.append((grp, set(arts.split(",")) if arts else None))
        else:
            roots.append(tuple(w[0].split(":")))
    skipped = lambda g, a: (g, a) in skips or (g, "*") in skips
    chosen = {}
    while True:
        want = {}
        todo, seen, later = list(roots), set(), []
        tried = set()
        while todo or later:
            if not todo:
                fetch(later); tried.update(later); todo, later = later, []
                continue
            g, a, v = todo.pop()
            if skipped(g, a):
                continue
            v = pins.get((g, a)) or max([v, chosen.get((g, a), v)], key=key)
            if (g, a, v) in seen:
                continue
            if not os.path.exists(pom_path(g, a, v)) and (g, a, v) not in tried:
                later.append((g, a, v))
                continue
            seen.add((g, a, v))
            want[(g, a)] = max([v, want.get((g, a), v)], key=key)
            m = model(g, a, v)
            if m:
                todo.extend(m[3])
        for grp, arts in aligns:
            members = [ga for ga in want if ga[0] == grp and (arts is None or ga[1] in arts)]
            if members:
                top = max((want[ga] for ga in members), key=key)
                for ga in members:
                    if ga not in pins and os.path.exists(pom_path(ga[0], ga[1], top)) or \
                            (fetch([(ga[0], ga[1], top)]) or os.path.exists(pom_path(ga[0], ga[1], top))):
                        want[ga] = pins.get(ga, top)
        if want == chosen:
            break
        chosen = want
    out = []
    for (g, a), v in sorted(chosen.items()):
        m = model(g, a, v)
        typ = "aar" if m and m[0] == "aar" else "jar"
        if m and m[0] == "pom":
            continue
        out.append("    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>"
                   "%s<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion>"
                   "</exclusions></dependency>" % (g, a, v, "<type>aar</type>" if typ == "aar" else ""))
    pom = os.path.join(ROOT, "pom.xml")
    s = open(pom).read()
    s = re.sub(r"(<!-- BEGIN androiddeps -->\n).*?(\s*<!-- END androiddeps -->)",
               lambda mm: mm.group(1) + "\n".join(out) + mm.group(2), s, flags=re.S)
    open(pom, "w").write(s)
    print("%d artifacts written to pom.xml" % len(out))


if __name__ == "__main__":
    main()
