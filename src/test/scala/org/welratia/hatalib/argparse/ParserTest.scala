/*
 * Tests a parser layer over scopt in which `OParserBuilder` calls are wrapped in a tagged category
 * (`APOption`, `APMaybe`), whole HLists of elements are joined with `.parent` or `.children`, and
 * parsing runs through `.initial(state).args(arguments)`. The parse result comes back tagged in
 * the same category as the builder, so `Tag.unwrap` is needed before comparing it with a plain
 * `Option` or `Maybe`. Every parse goes through `quiet`, which sends scopt's output, errors,
 * warnings and terminate calls into an `Effects` buffer. Tests can then check usage text and
 * messages without anything being printed or the JVM exiting.
 */
package org.welratia.hatalib.argparse

import scala.collection.mutable.ListBuffer

import org.junit.Assert.{assertEquals, assertFalse, assertTrue}
import org.junit.Test
import org.welratia.hatalib.argparse.concept.Datatype._
import org.welratia.hatalib.argparse.concept.Setup
import org.welratia.hatalib.core.instance.ArgumentCategoryInstances._
import org.welratia.hatalib.core.instance.ArgumentElementInstances._
import org.welratia.hatalib.util.Implicit._
import scalaz.{Maybe, \/}
import scopt.{OParser, OParserBuilder}
import shapeless.{::, HNil}

class ParserTest {
  import ParserTest._

  /**
   * One parser holds every element kind, so a single parse checks all the actions together and a
   * `--help` parse checks how each element is rendered.
   */
  @Test def elementsParseIntoTheConfigAndShowInTheUsage(): Unit = {
    val parser = (builder.programName("prog") :: builder.head("prog", "1.0") :: builder.help("help") ::
      builder.version("version") :: builder.note("a note") ::
      builder.opt[Int]("count").abbr("c").valueName("<n>").required.action((c: Config, n: Int) => c.copy(count = n)).text("how many") ::
      builder.opt[Double]("ratio").optional.maxOccurs(1).action((c: Config, r: Double) => c.copy(ratio = r)).text("a ratio") ::
      builder.opt[String]("tag").minOccurs(0).unbounded.action((c: Config, t: String) => c.copy(tags = c.tags :+ t)).text("repeatable") ::
      builder.opt[(String, String)]("define").keyName("<key>").valueName("<val>").action((c: Config, _: (String, String)) => c) ::
      builder.opt[(String, Int)]("limit").keyValueName("<lib>", "<max>").action((c: Config, _: (String, Int)) => c) ::
      builder.opt[Unit]("secret").hidden.action((c: Config, _: Unit) => c).text("hidden text") ::
      builder.element(OParser.builder[Config].opt[Boolean]("verbose")).action((c: Config, v: Boolean) => c.copy(verbose = v)) ::
      builder.cmd("run").action((c: Config, _: Unit) => c.copy(mode = "run")).text("runs it") ::
      builder.arg[String]("name").action((c: Config, s: String) => c.copy(name = s)).text("who") ::
      builder.checkConfig((c: Config) => if (c.count > 0) Right(()) else Left("count must be positive")) :: HNil).parent
    val effects = new Effects
    // "run" comes first so the command matches, and "bob" comes last and fills the positional
    // `name`. The two `--tag` values are appended in the order given.
    val arguments = List("run", "-c", "3", "--ratio", "0.5", "--tag", "a", "--tag", "b", "--verbose", "true", "bob")
    // Traced: -c gives 3, --ratio gives 0.5, the tags give List("a", "b"), the cmd action sets
    // mode "run", the arg gives "bob" and --verbose gives true. checkConfig passes because 3 > 0.
    assertEquals(Some(Config(3, 0.5, List("a", "b"), "run", "bob", verbose = true)),
      Tag.unwrap(quiet(parser.initial(Config()), effects).args(arguments)))
    // The result is ignored; the usage text reaches effects.out through displayToOut.
    quiet(parser.initial(Config()), effects).args(List("--help"))
    val usage = effects.out.mkString
    // The expected fragments include the abbreviation with the value name ("-c, --count <n>") and
    // the key=value forms built from keyName/valueName and keyValueName.
    for (shown <- List("prog 1.0", "a note", "-c, --count <n>", "how many", "--ratio", "--tag", "repeatable",
      "--define:<key>=<val>", "--limit:<lib>=<max>", "--verbose", "run", "runs it", "name", "who"))
      assertTrue(shown, usage.contains(shown))
    // `hidden` keeps both the option name and its text out of the usage.
    assertFalse(usage.contains("secret"))
  }

  @Test def parentKeepsOrderAndChildrenComeOnlyAfterTheirCommand(): Unit = {
    // "second" is declared before "first". One-column rendering puts each option on its own line,
    // so comparing their positions shows `.parent` keeps the declaration order.
    val ordered = (builder.opt[Int]("second") :: builder.opt[Int]("first") :: builder.help("help") :: HNil).parent
    val effects = new Effects
    quiet(ordered.initial(Config()), effects).renderingMode(scopt.RenderingMode.OneColumn).args(List("--help"))
    val usage = effects.out.mkString
    assertTrue(usage.indexOf("--second") < usage.indexOf("--first"))
    // `.children` places --count under the "run" command, so it is recognised only after "run".
    val command = (builder.cmd("run") :: builder.opt[Int]("count").action((c: Config, n: Int) => c.copy(count = n)) :: HNil).children
    assertEquals(Some(Config(count = 2)), Tag.unwrap(quiet(command.initial(Config()), effects).args(List("run", "--count", "2"))))
    // The same Effects is reused, so the "Unknown option --count" error checked next comes from
    // this out-of-order parse.
    assertEquals(None, Tag.unwrap(quiet(command.initial(Config()), effects).args(List("--count", "2", "run"))))
    assertTrue(effects.errors.mkString.contains("Unknown option --count"))
  }

  @Test def setupsArgsAndErrorsReachTheirEffects(): Unit = {
    // `validate` takes a scalaz disjunction here, while `checkConfig` takes a standard Either.
    val parser = (builder.help("help") ::
      builder.opt[Int]("count").validate((n: Int) => if (n < 10) \/.right[String, Unit](()) else \/.left[String, Unit]("too many"))
        .action((c: Config, n: Int) => c.copy(count = n)) ::
      builder.checkConfig((c: Config) => if (c.count != 5) Right(()) else Left("five is not allowed")) :: HNil).parent
    def run(arguments: List[String], effects: Effects) = quiet(parser.initial(Config()), effects).args(arguments)

    val unknown = new Effects
    // With errorOnUnknownArgument(false), --other becomes a warning rather than an error, so
    // --count 3 still parses.
    val lenient = quiet(parser.initial(Config()), unknown).errorOnUnknownArgument(false).args(List("--other", "--count", "3"))
    assertEquals(Some(Config(count = 3)), Tag.unwrap(lenient))
    assertEquals(List("Unknown option --other"), unknown.warnings.toList)
    assertEquals(Nil, unknown.errors.toList)

    val help = new Effects
    run(List("--help"), help)
    assertTrue(help.out.mkString.contains("--count"))
    // Because terminate is captured, --help records Right(()) instead of exiting.
    assertEquals(List(Right(())), help.exits.toList)

    val invalid = new Effects
    // 12 fails the `n < 10` validation, so the result is empty and the error is followed by
    // scopt's hint on err.
    assertEquals(None, Tag.unwrap(run(List("--count", "12"), invalid)))
    assertEquals(List("too many"), invalid.errors.toList)
    assertEquals(List("Try --help for more information."), invalid.err.toList)
    val checked = new Effects
    // 5 passes validate but fails checkConfig. showUsageOnError accepts an Option here and a Maybe
    // below, and both reach the same setting.
    assertEquals(None, Tag.unwrap(quiet(parser.initial(Config()), checked).showUsageOnError(Option(true)).args(List("--count", "5"))))
    assertEquals(List("five is not allowed"), checked.errors.toList)
    assertTrue(checked.err.mkString.contains("Usage:"))
    val unshown = new Effects
    quiet(parser.initial(Config()), unshown).showUsageOnError(Maybe.just(false)).args(List("--count", "5"))
    assertFalse(unshown.err.mkString.contains("Usage:"))

    assertEquals(Some(Config(count = 3)), Tag.unwrap(run(List("--count", "3"), new Effects)))
    // `args` also accepts an HList of mixed values, which are turned into the same argument
    // strings.
    assertEquals(Some(Config(count = 3)), Tag.unwrap(quiet(parser.initial(Config()), new Effects).args("--count" :: 3 :: HNil)))
  }

  @Test def theCategoryOfTheBuilderIsTheCategoryOfTheResult(): Unit = {
    val maybeBuilder: APMaybe[OParserBuilder[Config]] = Maybe.just(OParser.builder[Config]).wrap[OParser.type]
    val maybeResult: APMaybe[Config] = quiet(maybeBuilder.opt[Int]("count").action((c: Config, n: Int) => c.copy(count = n))
      .initial(Config()), new Effects).args(List("--count", "4"))
    // The builder was in Maybe, so the result is a tagged Maybe.
    assertEquals(Maybe.just(Config(count = 4)), Tag.unwrap(maybeResult))

    val emptyBuilder: APOption[OParserBuilder[Config]] = (None: Option[OParserBuilder[Config]]).wrap[OParser.type]
    var built = false
    val effects = new Effects
    // The builder is empty, so `initial` never evaluates its by-name state: `built` stays false
    // and no help text is produced.
    val emptyResult = quiet((emptyBuilder.opt[Int]("count") :: emptyBuilder.help("help") :: HNil).parent
      .initial { built = true; Config() }, effects).args(List("--help"))
    assertEquals(None, Tag.unwrap(emptyResult))
    assertFalse(built)
    assertEquals(Nil, effects.out.toList)
  }

  @Test def resultMapsAndFallsBackThroughImplicit(): Unit = {
    val parser = builder.opt[Int]("count").action((c: Config, n: Int) => c.copy(count = n))
    // map and getOrElse on the tagged result come from util.Implicit. "x" is not an Int, so the
    // second parse is empty and falls back to 0.
    assertEquals(7, quiet(parser.initial(Config()), new Effects).args(List("--count", "7")).map(_.count).getOrElse(0))
    assertEquals(0, quiet(parser.initial(Config()), new Effects).args(List("--count", "x")).map(_.count).getOrElse(0))
  }
}

object ParserTest {
  /**
   * The defaults let each expected Config name only the fields its parse changes.
   */
  case class Config(count: Int = 0, ratio: Double = 0, tags: List[String] = Nil, mode: String = "", name: String = "",
                    verbose: Boolean = false)

  /**
   * The shared builder for every test except the Maybe one: a present Option tagged with
   * OParser.type.
   */
  val builder: APOption[OParserBuilder[Config]] = Option(OParser.builder[Config]).wrap[OParser.type]

  val Tag = scalaz.Tag

  /**
   * What scopt's effects sent, in order; scopt's default terminate would exit the JVM.
   */
  final class Effects {
    /**
     * Each buffer keeps one channel's messages in call order, and `exits` keeps each argument
     * passed to terminate.
     */
    val out, err, errors, warnings = ListBuffer[String]()
    val exits = ListBuffer[Either[String, Unit]]()
  }

  /**
   * Sets all five scopt effect hooks on the state in one chain, which relies on the implicit Setup
   * for State.
   */
  def quiet[State](state: State, effects: Effects)(implicit setup: Setup.Aux[State, State]): State =
    state.displayToOut(effects.out += _).displayToErr(effects.err += _).reportError(effects.errors += _)
      .reportWarning(effects.warnings += _).terminate(effects.exits += _)
}
